// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.SendAuth (a service that can't be had
// here): the sign-in request.
package com.tencent.mm.sdk.modelmsg;

public final class SendAuth {

	public static class Req {
		public String scope;
		public String state;
	}
}
