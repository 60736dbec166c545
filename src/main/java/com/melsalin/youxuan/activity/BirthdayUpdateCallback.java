/*
 * Handles the reply to a birthday change on MyAccount. On state 0 the activity's pending birthday
 * string is shown in its label, written into the shared profile and persisted. The server's msg is
 * toasted for any parsed reply, while null or malformed replies leave everything unchanged.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//修改生日的回调
class BirthdayUpdateCallback implements ResultCallback {
	final MyAccount activity;

	BirthdayUpdateCallback(MyAccount account) {
		this.activity = account;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int state = json.getInt("state");
				String msg = json.getString("msg");
				if (state == 0) {
					activity.birthdayText.setText(activity.birthday);
					UserProfile profile = YouXuanApplication.getInstance().userProfile;
					profile.setBirthday(activity.birthday);
					PrefsUtil.saveUser(profile, activity);
				}
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
