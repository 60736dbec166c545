// Stand-in for the Weibo SDK's share API object (a service that can't be had here; the app names
// it com.sina.weibo.sdk.api.share.f): a plain stand-in. a() registers the app; a(Intent, e) hands
// a response carried by the intent (extra "_weibo_resp_errcode") to the handler.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class f {
	private boolean registered;

	f(Context context, String appKey) {
	}

	/** Registers the app with Weibo. */
	public boolean a() {
		registered = true;
		return true;
	}

	/** Hands the Weibo response the intent carries to the handler; false when it carries none. */
	public boolean a(Intent intent, e handler) {
		if (!registered || intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
			return false;
		}
		c response = new c();
		response.b = intent.getIntExtra("_weibo_resp_errcode", 0);
		handler.a(response);
		return true;
	}
}
