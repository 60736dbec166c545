/*
 * Opens SetRemindInfo for the tapped reminder, passing it as a Serializable extra under
 * "remindInfo" and starting it for a result with request code 33, so the reply reaches SetClock
 * tagged 33.
 */
package com.melsalin.youxuan.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

// 点击item监听事件
class ClockItemClick implements View.OnClickListener {
	final ClockAdapter adapter;

	ClockItemClick(ClockAdapter clockAdapter, int index) {
		this.adapter = clockAdapter;
		this.position = index;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, SetRemindInfo.class);
		intent.putExtra("remindInfo", (Serializable) adapter.activity.reminders.get(position));
		adapter.activity.startActivityForResult(intent, 33);
	}

	private final int position;
}
