// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (a service that can't be
// had here): a plain stand-in. registerApp() registers the app; handleWeiboResponse hands a response
// carried by the intent (extra "_weibo_resp_errcode") to the handler.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class IWeiboShareAPI {
	private boolean registered;

	IWeiboShareAPI(Context context, String appKey) {
	}

	/** Registers the app with Weibo. */
	public boolean registerApp() {
		registered = true;
		return true;
	}

	/** Hands the Weibo response the intent carries to the handler; false when it carries none. */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (!registered || intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
		handler.onResponse(response);
		return true;
	}
}
