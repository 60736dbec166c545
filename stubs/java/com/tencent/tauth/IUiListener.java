// Stand-in for the QQ sign-in SDK's com.tencent.tauth.IUiListener (a service that can't be had
// here): the listener a sign-in ends at.
package com.tencent.tauth;

public interface IUiListener {
	/** response: a JSONObject with ret, openid, access_token, expires_in. */
	public void onComplete(Object response);

	public void onError(UiError error);

	public void onCancel();
}
