/*
 * Lists stored alarm reminders from AlarmDao and opens SetRemindInfo to add one. initViews loads
 * the reminders, creates the adapter and calls refreshList, which switches between the list with
 * its add icon and an empty placeholder. When SetRemindInfo returns, whatever its result, the
 * reminders are reloaded and the list is refreshed. While the isFirstSet preference is true, a
 * hint dialog about deleting by long-press appears whenever reminders exist.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.alarm.AlarmDao;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.List;

public class SetClock extends Activity implements View.OnClickListener {

	private ImageView backImage;
	private ImageView addIcon;
	private ImageView addRemindIcon;
	private FrameLayout emptyView;
	private ListView listView;
	ClockAdapter adapter;
	private boolean isClickAdd = false;
	private ImageButton addButton;

	boolean alarmOpen = true;
	AlarmDao reminderStore;
	/**
	 * Raw list replaced on each reload; refreshList reads its size, so it must be loaded before
	 * that call.
	 */
	List reminders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setclock);

		initViews();

	}

	private void initViews() {

		listView = (ListView) this.findViewById(R.id.list);
		backImage = (ImageView) this.findViewById(R.id.back_add);
		addIcon = (ImageView) this.findViewById(R.id.add_icon);
		addRemindIcon = (ImageView) this.findViewById(R.id.tv_remind_add);
		emptyView = (FrameLayout) this.findViewById(R.id.content_null);
		addButton = (ImageButton) this.findViewById(R.id.add_remind);
		

		backImage.setOnClickListener(this);
		addIcon.setOnClickListener(this);
		addButton.setOnClickListener(this);
		addRemindIcon.setOnClickListener(this);

		reminderStore = new AlarmDao(this.getApplicationContext());
		reloadReminders();
		adapter = new ClockAdapter(this);
		refreshList();
	}

	/**
	 * Clears the old list object before fetching a new one from the store, so anything still
	 * holding the old list sees it empty.
	 */
	final void reloadReminders() {
		if (reminders != null) {
			reminders.clear();
		}
		reminders = reminderStore.getAll();
	}

	/**
	 * Reattaches the adapter each time so the list redraws from current data. With reminders
	 * present, the hint dialog shows on every refresh until isFirstSet becomes false; its two
	 * buttons get listener objects built with this activity.
	 */
	final void refreshList() {
		
		listView.setAdapter(adapter);
		if (reminders.size() == 0) {
			addIcon.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			
			boolean isFirstSet =PrefsUtil.getBoolean(this.getApplicationContext(), "isFirstSet", true);
			if (isFirstSet) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提醒");
				builder.setMessage("长按条目可以进行删除！");
				builder.setPositiveButton("下次提醒", new ClockEnableDialogYes(this));
				builder.setNegativeButton("不再提醒", new ClockEnableDialogNo(
						this));
				builder.show();
			}
			
			emptyView.setVisibility(View.GONE);
			addIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back_add:
			finish();
			break;
		case R.id.tv_remind_add:
			finish();
			break;
		case R.id.add_icon:
			isClickAdd = true;
			openSetRemindInfo();
			break;
		case R.id.add_remind:
			isClickAdd = true;
			openSetRemindInfo();
			break;
		default:
			break;
		}
	}

	private void openSetRemindInfo() {
		Intent intent = new Intent(this, SetRemindInfo.class);
		intent.putExtra("isClickAdd", isClickAdd);
		// Request code 22; onActivityResult reloads for any code, so this value is never checked.
		startActivityForResult(intent, 22);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		reloadReminders();
		refreshList();
		super.onActivityResult(requestCode, resultCode, data);
	}
}
