/*
 * Checks the reply to a phone-number lookup during BindPhone. State 0 means the number is already
 * registered, so a toast says so, and any other state goes on to request a verification code. Null
 * replies are ignored.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//新手机号未注册时才获取验证码
class FindMobileCallback implements ResultCallback {
	final BindPhone activity;

	FindMobileCallback(BindPhone bindPhone) {
		this.activity = bindPhone;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject response = new JSONObject(result);
				int state = response.getInt("state");
				if (state == 0) {
					Toast.makeText(activity, "该手机号码已注册", Toast.LENGTH_SHORT).show();
				} else {
					activity.sendVerifyCode(); // 获取验证码
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
