/*
 * Dialog button handler that stores false under the "isFirstAdd" preference and closes the dialog.
 * RemindPositiveListener writes true for the other button.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

class RemindNegativeListener implements DialogInterface.OnClickListener {
	final SetRemindInfo activity;
	RemindNegativeListener(SetRemindInfo setRemindInfo) {
		this.activity = setRemindInfo;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtil.putBoolean(activity.getBaseContext(), "isFirstAdd", false);
		dialog.dismiss();
	}
}
