/*
 * Confirms the time dialog. The picked time, zero-padded as in "08:05", replaces the entry at
 * position when editing, or is appended when fewer than six entries exist.
 */
package com.melsalin.youxuan.activity;

import android.app.AlertDialog;
import android.view.View;

import java.util.Collections;

//添加或修改服药时间，最多六个
class TimeOkListener implements View.OnClickListener {
	final SetRemindInfo activity;
	private final boolean isAdd;
	private final int position;
	private final AlertDialog dialog;

	TimeOkListener(SetRemindInfo setRemindInfo, boolean isAdd, int position, AlertDialog dialog) {
		this.activity = setRemindInfo;
		this.isAdd = isAdd;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String time = String.format("%02d:%02d", activity.hour, activity.minute);
		if (!isAdd) {
			activity.times.set(position, time);
		} else if (activity.times.size() < 6) {
			activity.times.add(time);
		}
		// At six entries the add control is hidden.
		if (activity.times.size() == 6) {
			activity.addTimeView.setVisibility(View.GONE);
		}
		// Zero padding makes string order match clock order, so "08:05" comes before "12:30".
		Collections.sort(activity.times);
		activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
