// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (a service that can't be had
// here): a plain stand-in. authorize(listener) starts the sign-in, which ends on the main thread as
// the static settings below say: by default it completes with a uid and access token that it makes
// itself, a new account each time unless SsoHandler.account names one; SsoHandler.result = CANCEL
// or ERROR makes it cancel or fail.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.concurrent.atomic.AtomicInteger;

public class SsoHandler {
	public static final int COMPLETE = 0;
	public static final int CANCEL = 1;
	public static final int ERROR = 2;

	/** How the following sign-ins end: COMPLETE, CANCEL or ERROR. */
	public static int result = COMPLETE;
	/** The uid the following sign-ins complete with; null: a new account for each sign-in. */
	public static String account;

	private static final AtomicInteger accounts = new AtomicInteger();

	private final AuthInfo authInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.authInfo = authInfo;
	}

	/** Starts the sign-in; the listener hears how it ends. */
	public void authorize(final WeiboAuthListener listener) {
		final int ending = result;
		final String uid = account != null ? account : "weibo_uid_" + accounts.incrementAndGet();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ending == CANCEL) {
					listener.onCancel();
				} else if (ending == ERROR) {
					listener.onWeiboException(new WeiboException("stand-in told to fail"));
				} else {
					Bundle values = new Bundle();
					values.putString("uid", uid);
					values.putString("access_token", "weibo_token_" + authInfo.appKey + "_" + uid);
					values.putString("expires_in", "157679999");
					listener.onComplete(values);
				}
			}
		});
	}

	/** The activity result of the sign-in screen; the stand-in has none, so nothing to do. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
