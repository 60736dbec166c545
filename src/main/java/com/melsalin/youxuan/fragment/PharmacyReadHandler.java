/*
 * Parses the reply to a mark-read request, reading state and msg, and changes no list or view
 * state. A null reply is skipped, and malformed JSON is printed.
 */
package com.melsalin.youxuan.fragment;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PharmacyReadHandler implements ResultCallback {
	final PharmacyMessageFragment fragment;
	PharmacyReadHandler(PharmacyMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				int state = jsonObject.getInt("state");
				String msg = jsonObject.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
