// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (a service that can't be had
// here): a plain stand-in that keeps the registered app id and the requests sent, for tests to
// read. WeChat's answer goes to an entry activity the app does not have, so none comes back.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class IWXAPI {
	/** The last request sent by a registered instance, or null. */
	public static SendAuth.Req lastRequest;

	private String registeredAppId;

	IWXAPI() {
	}

	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return true;
	}

	public boolean sendReq(SendAuth.Req req) {
		if (registeredAppId == null) {
			return false;
		}
		lastRequest = req;
		return true;
	}
}
