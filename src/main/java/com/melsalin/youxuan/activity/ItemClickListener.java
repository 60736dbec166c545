/*
 * Tapping a reminder-time row opens SetRemindInfo's time picker with false as its first argument
 * and that row's position, so the user can change that time.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.widget.AdapterView;

//点击时间进行修改
class ItemClickListener implements AdapterView.OnItemClickListener {
	final SetRemindInfo activity;

	ItemClickListener(SetRemindInfo setRemindInfo) {
		this.activity = setRemindInfo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showTimePicker(false, position);
	}
}
