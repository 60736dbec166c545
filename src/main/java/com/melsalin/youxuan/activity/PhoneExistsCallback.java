/*
 * Handles the phone-number lookup reply for RetrievePassword: state 0 triggers sending the SMS
 * verification code, and any other state shows a toast instead.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//判断手机号是否存在
class PhoneExistsCallback implements ResultCallback {
	final RetrievePassword activity;
	PhoneExistsCallback(RetrievePassword password) {
		this.activity = password;
	}
	@Override
	public void onResult(String result) {
		// A null result is ignored and a JSON error is only logged, so no code is requested in
		// either case.
		if(result!=null) {
			try {
				JSONObject response = new JSONObject(result);
				int state = response.getInt("state");
				if(state==0) {
					activity.sendVerifyCode();  //获取验证码
				}
				else{
					
					Toast.makeText(activity, "该手机号码不存已存在,请先注册"
							, Toast.LENGTH_SHORT).show();
				
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
