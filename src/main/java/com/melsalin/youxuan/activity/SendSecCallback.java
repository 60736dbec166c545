/*
 * Reports the outcome of asking for an SMS verification code. It shows a fixed success toast on
 * state 0, the server "msg" on other states, and a fixed failure toast when no result arrived.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SendSecCallback implements ResultCallback {
	final BindPhone activity;

	SendSecCallback(BindPhone bindPhone) {
		this.activity = bindPhone;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.getInt("state") == 0) {
					Toast.makeText(activity, "获取短信验证码成功，请稍后！", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				// Unparseable replies are only logged, so the user sees no toast.
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "获取短信验证码失败请重试", Toast.LENGTH_LONG).show();
		}
	}
}
