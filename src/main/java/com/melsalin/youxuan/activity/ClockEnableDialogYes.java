/*
 * Positive button handler for a SetClock dialog: stores true under the same "isFirstSet" key that
 * the negative handler sets false, then dismisses the dialog.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

//提示对话框
class ClockEnableDialogYes implements DialogInterface.OnClickListener {
	final SetClock activity;
	ClockEnableDialogYes(SetClock clock) {
		this.activity = clock;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtil.putBoolean(activity.getBaseContext(), "isFirstSet", true);
		dialog.dismiss();
	}
}
