/*
 * Routes on the phone-lookup reply: state 0 opens the bind popup, state 1 opens the no-bind popup,
 * and any other state toasts msg. Null replies and JSON errors show nothing.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//手机号已注册则询问绑定，未注册则去注册
class PhoneInputCallback implements ResultCallback {
	final PhoneInput activity;
	PhoneInputCallback(PhoneInput input) {
		this.activity = input;
	}
	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int state = json.getInt("state");
				if (state == 0) {
					activity.showBindPopup();
				} else if (state == 1) {
					activity.showNoBindPopup();
				} else {
					Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
