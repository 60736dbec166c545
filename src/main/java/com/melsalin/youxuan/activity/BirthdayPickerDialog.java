/*
 * DatePickerDialog whose constructor forwards the context, the date listener and the starting
 * year, month and day unchanged to the platform dialog.
 */
package com.melsalin.youxuan.activity;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择生日的对话框，选定后交给MyAccount提交
 */
class BirthdayPickerDialog extends DatePickerDialog {
	BirthdayPickerDialog(Context context, OnDateSetListener listener, MyAccount account, int year, int month, int day) {
		super(context, listener, year, month, day);
	}
}
