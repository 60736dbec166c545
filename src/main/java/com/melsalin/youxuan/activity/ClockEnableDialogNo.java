/*
 * Negative button handler for a SetClock dialog: stores false under the "isFirstSet" preference
 * key, then dismisses the dialog.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

class ClockEnableDialogNo implements DialogInterface.OnClickListener {
	final SetClock activity;
	ClockEnableDialogNo(SetClock clock) {
		this.activity = clock;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtil.putBoolean(activity.getBaseContext(), "isFirstSet", false);
		dialog.dismiss();
	}
}
