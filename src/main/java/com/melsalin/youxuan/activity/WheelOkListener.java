/*
 * Closes a wheel dialog on OK. It reads no selection, so whatever the wheel listeners already
 * wrote stands.
 */
package com.melsalin.youxuan.activity;

import android.app.AlertDialog;
import android.view.View;

class WheelOkListener implements View.OnClickListener {
	final SetRemindInfo activity;
	private final AlertDialog dialog;

	WheelOkListener(SetRemindInfo setRemindInfo, AlertDialog dialog) {
		this.activity = setRemindInfo;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
