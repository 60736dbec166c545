/*
 * Handles the logout reply from Setting, toasting msg for any parsed reply. On state 0 the
 * in-memory profile is cleared and a null user is persisted. Main is then started with CLEAR_TOP,
 * which finishes activities above an existing Main in the task, before Setting finishes itself.
 */
package com.melsalin.youxuan.activity;

import android.content.Intent;
import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//退出登录：清除保存的会员并回到未登录的主页
class LogoutCallback implements ResultCallback {

	final Setting setting;

	LogoutCallback(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				int state = json.getInt("state");
				String msg = json.getString("msg");
				Toast.makeText(setting.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				if (state == 0) {
					YouXuanApplication.getInstance().userProfile = null;
					PrefsUtil.saveUser(null, setting);
					Intent intent = new Intent(setting.getApplicationContext(), Main.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					setting.startActivity(intent);
					setting.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
