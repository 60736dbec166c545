/*
 * Deletes the long-pressed reminder once the popup item is chosen: it cancels its scheduled
 * alarms, marks it closed, removes it from the store, then reloads and redraws the list.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.alarm.Alarm;
import com.melsalin.youxuan.alarm.AlarmScheduler;
import com.melsalin.youxuan.util.ItemSelectListener;

//删除提醒
class ClockDeleteListener implements ItemSelectListener {
	final ClockItemLongClick itemListener;

	ClockDeleteListener(ClockItemLongClick longClick, int index) {
		this.itemListener = longClick;
		// The Alarm and its id are captured when the popup is built, so the delete targets this
		// reminder even if reminders is reloaded before the choice.
		alarm = (Alarm) longClick.adapter.activity.reminders.get(index);
		alarmId = alarm.getId();
	}

	@Override
	public void onItemSelected(int itemId) {
		//取消闹钟,在数据库中清除
		AlarmScheduler.cancelAlarms(itemListener.adapter.activity,
									alarmId, alarmId + 5);
		itemListener.adapter.activity.reminderStore.updateOpenState(alarmId, false);
		itemListener.adapter.activity.reminderStore.deleteReminder(alarmId);
		itemListener.adapter.activity.reloadReminders();
		itemListener.adapter.activity.refreshList();
	}

	Alarm alarm;
	int alarmId;
}
