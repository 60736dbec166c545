/*
 * Handles the nickname-change reply, toasting msg once it is parsed. On state 0 the new name goes
 * into the shared profile and is persisted. The name is returned to the caller as RESULT_OK under
 * "nick_name_key" and the screen closes; on any other state it stays open.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//修改昵称的回调：成功后把新昵称带回个人资料页面
class NickNameCallback implements ResultCallback {
	final NickName activity;

	NickNameCallback(NickName nickName) {
		this.activity = nickName;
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
					profile.setName(activity.nickName);
					PrefsUtil.saveUser(profile, activity);
					Intent data = new Intent();
					data.putExtra("nick_name_key", activity.nickName);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
