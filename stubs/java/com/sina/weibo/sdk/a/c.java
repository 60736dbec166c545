// Stand-in for the Weibo SDK's sign-in listener (the app names it com.sina.weibo.sdk.a.c).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
	/** The sign-in was cancelled. */
	public void a();

	/** The sign-in completed with these values (uid, access_token, expires_in). */
	public void a(Bundle values);

	/** The sign-in failed. */
	public void a(com.sina.weibo.sdk.b.c exception);
}
