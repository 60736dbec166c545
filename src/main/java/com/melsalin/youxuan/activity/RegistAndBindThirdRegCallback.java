/*
 * Handles the reply to registering and binding a third-party account, always toasting a parsed
 * reply's msg. On state 0 the profile built from the reply is marked active, given the entered
 * password via setJob, set as the application's user and persisted. Its user code is registered as
 * the JPush alias and the screen closes; unlike plain registration, no result code is set.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//注册并绑定第三方账号，成功即登录
class RegistAndBindThirdRegCallback implements ResultCallback {
	final RegistAndBindAccount activity;
	RegistAndBindThirdRegCallback(RegistAndBindAccount account) {
		this.activity = account;
	}
	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int state = json.getInt("state");
				String msg = json.getString("msg");
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				if (state == 0) {
					UserProfile profile = UserProfile.fromJson(json);
					profile.setActive(true);
					profile.setJob(activity.password);
					((YouXuanApplication) activity.getApplication()).userProfile = profile;
					PrefsUtil.saveUser(profile, activity);
					JPushInterface.setAlias(activity.getApplicationContext(), profile.userCode, null);
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
