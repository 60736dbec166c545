/*
 * Handles the reply to a password change, always toasting msg once it is parsed. Only on state 0
 * is the activity's newPassword written into the shared profile through setJob and persisted,
 * after which the screen closes. The application's profile must be non-null by then, since it is
 * dereferenced directly.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//修改密码的回调：成功后保存新密码
class PasswordSettingCallback implements ResultCallback {
	final PasswordSetting activity;

	PasswordSettingCallback(PasswordSetting setting) {
		this.activity = setting;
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
					UserProfile profile = YouXuanApplication.getInstance().userProfile;
					profile.setJob(activity.newPassword);
					PrefsUtil.saveUser(profile, activity);
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
