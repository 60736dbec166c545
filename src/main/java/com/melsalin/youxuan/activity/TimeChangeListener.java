/*
 * Copies every time picker change into the activity's hour and minute, which TimeOkListener
 * formats when the dialog is confirmed.
 */
package com.melsalin.youxuan.activity;

import android.widget.TimePicker;

//记录选择的时间
class TimeChangeListener implements TimePicker.OnTimeChangedListener {
	final SetRemindInfo activity;

	TimeChangeListener(SetRemindInfo setRemindInfo) {
		this.activity = setRemindInfo;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		activity.hour = hourOfDay;
		activity.minute = minute;
	}
}
