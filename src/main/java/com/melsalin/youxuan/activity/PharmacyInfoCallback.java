/*
 * Fills PharmacyInfo's fields from the details reply. On state 0 the header takes the name the
 * activity already holds, while the name, district, phone and registered address come from obj.
 * Other states toast msg.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药房详情的结果：名称、区域、电话、注册地址
 */
class PharmacyInfoCallback implements ResultCallback {
	final PharmacyInfo activity;

	PharmacyInfoCallback(PharmacyInfo info) {
		this.activity = info;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject response = new JSONObject(result);
				if (response.getInt("state") == 0) {
					JSONObject pharmacy = response.getJSONObject("obj");
					activity.pharmacysNameText.setText(activity.pharmacyName);
					// getString throws on a missing key, so fields after it stay unfilled while
					// earlier ones keep their new text.
					activity.pharmacyNameText.setText(pharmacy.getString("name"));
					activity.districtText.setText(pharmacy.getString("district"));
					activity.phoneText.setText(pharmacy.getString("phone"));
					activity.registAddressText.setText(pharmacy.getString("registAddress"));
				} else {
					Toast.makeText(activity.getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
