// Stand-in for the QQ sign-in SDK's com.tencent.tauth.Tencent (a service that can't be had here):
// a plain stand-in. login() ends on the main thread, as the static settings below say: by default
// it completes with an account id (openid) and token that it makes itself, a new account each
// time unless Tencent.account names one; Tencent.result = CANCEL or ERROR makes it cancel or fail.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static final int COMPLETE = 0;
	public static final int CANCEL = 1;
	public static final int ERROR = 2;

	/** How the following sign-ins end: COMPLETE, CANCEL or ERROR. */
	public static int result = COMPLETE;
	/** The openid the following sign-ins complete with; null: a new account for each sign-in. */
	public static String account;

	private static final AtomicInteger accounts = new AtomicInteger();

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final int ending = result;
		final String openid = account != null ? account : "qq_openid_" + accounts.incrementAndGet();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ending == CANCEL) {
					listener.onCancel();
				} else if (ending == ERROR) {
					listener.onError(new UiError(-1, "登录失败", "stand-in told to fail"));
				} else {
					listener.onComplete(response(openid));
				}
			}
		});
		return 0;
	}

	private JSONObject response(String openid) {
		JSONObject json = new JSONObject();
		try {
			json.put("ret", 0);
			json.put("openid", openid);
			json.put("access_token", "qq_token_" + appId + "_" + openid);
			json.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
