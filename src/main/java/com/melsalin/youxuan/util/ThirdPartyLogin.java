/*
 * Lazily built singleton holding the QQ SDK instance. login starts QQ authorization with scope
 * "all" and reports to the given listener.
 */
package com.melsalin.youxuan.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ登录
 */
public class ThirdPartyLogin {
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static ThirdPartyLogin instance;
	private Tencent tencent;

	private ThirdPartyLogin(Context context) {
		tencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
	}

	/**
	 * Synchronized so that racing first calls create only one instance. Contexts passed on later
	 * calls are ignored.
	 */
	public static synchronized ThirdPartyLogin getInstance(Context context) {
		if (instance == null) {
			instance = new ThirdPartyLogin(context);
		}
		return instance;
	}

	public void login(Activity activity, IUiListener listener) {
		tencent.login(activity, "all", listener);
	}
}
