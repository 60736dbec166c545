/*
 * Adapter over SetRemindInfo's times list, showing one text row per time, with each item id equal
 * to its position.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsalin.youxuan.R;

//服药时间列表
class RemindAdapter extends BaseAdapter {
	final SetRemindInfo activity;

	RemindAdapter(SetRemindInfo setRemindInfo) {
		this.activity = setRemindInfo;
	}

	@Override
	public int getCount() {
		return activity.times.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call instead of reusing convertView. Entries in times must
		// be Strings, as the cast below requires.
		View view = View.inflate(activity.getApplicationContext(), R.layout.remind_time_item, null);
		TextView timeText = (TextView) view.findViewById(R.id.tv_time);
		timeText.setText((String) activity.times.get(position));
		return view;
	}
}
