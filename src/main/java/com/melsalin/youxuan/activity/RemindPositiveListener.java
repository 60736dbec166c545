/*
 * Dialog button handler that stores true under "isFirstAdd" through PrefsUtil, which commits at
 * once, then dismisses the dialog that raised the click.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

//提示对话框
class RemindPositiveListener implements DialogInterface.OnClickListener {
	final SetRemindInfo activity;
	RemindPositiveListener(SetRemindInfo setRemindInfo) {
		this.activity = setRemindInfo;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtil.putBoolean(activity.getBaseContext(), "isFirstAdd", true);
		dialog.dismiss();
	}
}
