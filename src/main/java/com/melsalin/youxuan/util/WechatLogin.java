/*
 * Lazily built singleton around the WeChat API, which is registered with the app id when the
 * singleton is created. login sends an authorization request with the user-info scope.
 */
package com.melsalin.youxuan.util;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录
 */
public class WechatLogin {
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	private static WechatLogin instance;
	private IWXAPI api;

	private WechatLogin(Context context) {
		api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WECHAT_APP_ID, true);
		api.registerApp(WECHAT_APP_ID);
	}

	public static synchronized WechatLogin getInstance(Context context) {
		if (instance == null) {
			instance = new WechatLogin(context);
		}
		return instance;
	}

	public void login() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The fixed state travels with the request and comes back in the response, where it can be
		// matched.
		req.state = "youxuan_login";
		api.sendReq(req);
	}
}
