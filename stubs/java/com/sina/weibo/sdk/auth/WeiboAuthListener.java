// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
	/** The sign-in was cancelled. */
	public void onCancel();

	/** The sign-in completed with these values (uid, access_token, expires_in). */
	public void onComplete(Bundle values);

	/** The sign-in failed. */
	public void onWeiboException(WeiboException exception);
}
