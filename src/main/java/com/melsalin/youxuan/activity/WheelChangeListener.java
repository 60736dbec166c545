/*
 * Writes each wheel selection straight into the TextView it was built with, so the chosen text
 * shows before the dialog is confirmed.
 */
package com.melsalin.youxuan.activity;

import android.widget.TextView;

import com.melsalin.youxuan.view.OnWheelChangedListener;

//滚轮选中项写入对应的文本
class WheelChangeListener extends OnWheelChangedListener {
	final SetRemindInfo activity;
	private final TextView view;

	WheelChangeListener(SetRemindInfo setRemindInfo, TextView view) {
		this.activity = setRemindInfo;
		this.view = view;
	}

	@Override
	public void onItemSelected(int index, String item) {
		view.setText(item);
	}
}
