/*
 * Runs the same lookup check for RegistAndBindAccount. State 0 means the phone is already
 * registered, and a toast suggests logging in; any other state requests a verification code
 * through requestSecCode. A null reply is ignored.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//判断手机号是否已注册
class RegistAndBindFindMobileCallback implements ResultCallback {
	final RegistAndBindAccount activity;
	RegistAndBindFindMobileCallback(RegistAndBindAccount account) {
		this.activity = account;
	}
	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				int state = new JSONObject(result).getInt("state");
				if (state == 0) {
					Toast.makeText(activity, "该手机号码已注册,请直接登录", Toast.LENGTH_SHORT).show();
				} else {
					activity.requestSecCode();  //获取验证码
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
