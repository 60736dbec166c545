/*
 * Handles the reply to changing the bound phone. On state 0 the activity's phone becomes the
 * profile's mobile and the profile is saved, which also rewrites the "mobile" preference; the
 * server message is toasted for every parsed reply.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//更换手机号的回调：成功后保存新手机号
class UpdateCallback implements ResultCallback {
	final BindPhone activity;

	UpdateCallback(BindPhone bindPhone) {
		this.activity = bindPhone;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int state = json.getInt("state");
				// A reply without msg throws here and skips saving even when state is 0.
				String msg = json.getString("msg");
				if (state == 0) {
					UserProfile profile = YouXuanApplication.getInstance().userProfile;
					profile.setMobile(activity.phone);
					PrefsUtil.saveUser(profile, activity);
				}
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
