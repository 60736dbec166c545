/*
 * Binds each reminder in SetClock's reminders list to a row showing its name, its filled time
 * slots with dosage, and an on/off toggle. Each row gets click, long-click and toggle listeners
 * that act on the activity's reminders list and reminderStore. A reminder whose end time daysUntil
 * reports as 0 is switched off in the store while its row is drawn.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.alarm.Alarm;
import com.melsalin.youxuan.alarm.AlarmScheduler;

class ClockAdapter extends BaseAdapter {
	final SetClock activity;
	ClockAdapter(SetClock clock) {
		this.activity = clock;
	}
	@Override
	public int getCount() {
		return activity.reminders.size();

	}

	@Override
	public Object getItem(int position) {
		return activity.reminders.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on each call, so the public widget fields always point at the
		// most recently drawn row.
		View view = View
				.inflate(activity.getApplicationContext(), R.layout.list_item, null);
		switchButton = (ToggleButton) view.findViewById(R.id.turn_on);
	    titleText = (TextView) view.findViewById(R.id.title);
		msgText = (TextView) view.findViewById(R.id.msg);
		itemLayout = (RelativeLayout) view.findViewById(R.id.item);

		alarm = (Alarm) activity.reminders.get(position);
		//加载内容
		titleText.setText(alarm.getName());

		String timeString =
				"时间" +
						alarm.getTime1() + ", " +
						alarm.getTime2() + ", " +
						alarm.getTime3() + ", " +
						alarm.getTime4() + ", " +
						alarm.getTime5() + ", " +
						alarm.getTime6() + ", " +
						"每次" + alarm.getDosage() + alarm.getUnit();

		// Empty slots are dropped by removing every "#, "; e.g. times 08:00 then five "#" slots
		// with dosage 2 and unit mg give "时间08:00, #, #, #, #, #, 每次2mg", which becomes "时间08:00,
		// 每次2mg".
		msgText.setText(timeString.replace("#, ", ""));

		// alarmOpen is one activity field, overwritten by every row drawn.
		activity.alarmOpen = alarm.isOpen();

		daysLeft = AlarmScheduler.daysUntil(alarm.getEndTime());
		if (daysLeft == 0) {	//have past the deadline
			activity.alarmOpen = false;
			activity.reminderStore.updateOpenState(alarm.getId(), activity.alarmOpen);
		}

		// The toggle is set before its listener is attached, so drawing a row never schedules or
		// cancels alarms.
		switchButton.setChecked(activity.alarmOpen);

		// The listeners keep the position, not the Alarm, and look the reminder up again in
		// reminders when fired.
		itemLayout.setOnClickListener(new ClockItemClick(this, position));
		itemLayout.setOnLongClickListener(new ClockItemLongClick(this, position));
		switchButton.setOnCheckedChangeListener(new ClockToggleListener(this, position));
		return view;
	}

	public TextView titleText;
	public TextView msgText;
	public RelativeLayout itemLayout;
	public ToggleButton switchButton;
	private Alarm alarm;
	private int daysLeft;
}
