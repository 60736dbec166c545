/*
 * Handles the pharmacy credit list reply for MyPharmacy. On state 0 the list array is stored on
 * the activity and parsed into its pharmacies list, and only then is the adapter told to redraw,
 * so the rows reflect the new data. Other states toast msg.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药房积分列表的结果
 */
class PharmacyCallback implements ResultCallback {
	final MyPharmacy activity;

	PharmacyCallback(MyPharmacy pharmacy) {
		this.activity = pharmacy;
	}

	@Override
	public void onResult(String result) {
		if (result != null) {
			try {
				JSONObject response = new JSONObject(result);
				if (response.getInt("state") == 0) {
					activity.pharmacyArray = response.getJSONArray("list");
					activity.parsePharmacies(activity.pharmacyArray);
					activity.adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(activity.getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
