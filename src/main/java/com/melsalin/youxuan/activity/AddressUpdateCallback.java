/*
 * Handles the server reply to an address change on the AddressSetting screen. A parsed reply
 * always shows its msg. Only state 0 copies the province, city and district codes and the detail
 * address from the activity into the shared profile, persists it and closes the screen. A null
 * reply or malformed JSON changes nothing.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

//修改地址的回调：成功后保存区域和详细地址（saveUser同时保存地区代码）
class AddressUpdateCallback implements ResultCallback {
	final AddressSetting activity;

	AddressUpdateCallback(AddressSetting setting) {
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
					// The activity's code fields must already hold the submitted values when this
					// reply arrives, since they are read only now.
					profile.setProvinceId(activity.provinceCode);
					profile.setCityId(activity.cityCode);
					profile.setRegionId(activity.districtCode);
					profile.setAddress(activity.detailAddress);
					PrefsUtil.saveUser(profile, activity);
					activity.finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
