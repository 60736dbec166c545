// Stand-in for the Weibo SDK's access token (the app names it com.sina.weibo.sdk.a.b): read from
// the Bundle a sign-in completes with (access_token, expires_in in seconds).
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
	private String token = "";
	private long expiresTime;

	/** Reads the token from a completed sign-in's values. */
	public static b a(Bundle values) {
		b accessToken = new b();
		if (values != null) {
			accessToken.token = values.getString("access_token", "");
			String expiresIn = values.getString("expires_in");
			if (!TextUtils.isEmpty(expiresIn) && !"0".equals(expiresIn)) {
				accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
			}
		}
		return accessToken;
	}

	/** Whether the token is set and not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
	}

	/** The token text. */
	public String b() {
		return token;
	}
}
