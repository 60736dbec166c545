/*
 * Receives the reply after a push message is marked read. It reads state and msg without changing
 * any view, and malformed JSON is only printed.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息标为已读的回调
 *
 */
class PushDetailsCallback implements ResultCallback {
	final PushMessageDetails pushMessageDetails;

	PushDetailsCallback(PushMessageDetails pushMessageDetails) {
		this.pushMessageDetails = pushMessageDetails;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int state = json.getInt("state");
				String msg = json.getString("msg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
