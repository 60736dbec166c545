/*
 * Adapter that shows MyPharmacy's pharmacies list, where each row is a ProductInfo giving the
 * pharmacy name and its credit.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.ProductInfo;

/**
 * 我的药房列表：药房名称和在该药房的积分
 */
class PharmacyAdapter extends BaseAdapter {
	final MyPharmacy activity;

	PharmacyAdapter(MyPharmacy pharmacy) {
		this.activity = pharmacy;
	}

	@Override
	public int getCount() {
		return activity.pharmacies.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.pharmacies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is offered; recycled rows are refilled below.
			convertView = View.inflate(activity.getApplicationContext(), R.layout.pharmacydetails_item, null);
		}
		ProductInfo info = (ProductInfo) activity.pharmacies.get(position);
		((TextView) convertView.findViewById(R.id.tv_pharmacy)).setText(info.getPharmacyName());
		((TextView) convertView.findViewById(R.id.tv_score)).setText(info.getCredit() + "");
		return convertView;
	}
}
