/*
 * Handles the head-image upload reply. On state 0 the saved path in obj has its backslashes turned
 * into slashes, e.g. "\a\b.jpg" into "/a/b.jpg", and is appended to the fixed host prefix. The
 * profile is then persisted and the new image loaded into the head icon, and msg is toasted for
 * any parsed reply.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

//上传头像的回调：obj是服务器保存的头像路径
class HeadUploadCallback implements ResultCallback {
	final MyAccount activity;

	HeadUploadCallback(MyAccount account) {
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
					UserProfile profile = YouXuanApplication.getInstance().userProfile;
					profile.setHeadImg("http://cloud.example" + json.getString("obj").replace("\\", "/"));
					PrefsUtil.saveUser(profile, activity);
					ImageLoader.getInstance().displayImage(profile.headImg, activity.headIcon);
				}
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
