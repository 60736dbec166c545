/*
 * Keeps a reminder's scheduled alarms and stored open flag in step with its row toggle: checking
 * schedules the alarms and marks it open, unchecking cancels them and marks it closed.
 */
package com.melsalin.youxuan.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.melsalin.youxuan.alarm.Alarm;
import com.melsalin.youxuan.alarm.AlarmScheduler;

class ClockToggleListener implements CompoundButton.OnCheckedChangeListener {
	final ClockAdapter adapter;

	ClockToggleListener(ClockAdapter clockAdapter, int index) {
		this.adapter = clockAdapter;
		this.position = index;
	}
	//选框监听器
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		Alarm alarm = (Alarm) adapter.activity.reminders.get(position);

		int alarmId = alarm.getId();

		if (isChecked) {
			//check if was past the deadline
			int diff = AlarmScheduler.daysUntil(alarm.getEndTime());
			// Past the end date the toggle is reset to unchecked; that setChecked call re-enters
			// this listener with false, which cancels the alarms and stores the closed state.
			if (diff == 0) {	//have past the deadline
				Toast.makeText(adapter.activity.getApplicationContext(),
						"已经超过设定的天数，请重新设置持续时间！",
						Toast.LENGTH_LONG).show();
				compoundButton.setChecked(false);
				return;
			}
			AlarmScheduler.scheduleAlarms(adapter.activity, alarm);
			adapter.activity.reminderStore.updateOpenState(alarmId, true);
		} else {
			// The id range alarmId to alarmId + 5 is the same one ClockDeleteListener cancels.
			AlarmScheduler.cancelAlarms(adapter.activity, alarmId, alarmId + 5);
			adapter.activity.reminderStore.updateOpenState(alarmId, false);
		}
	}

	private final int position;
}
