package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

class ClockEnableDialogNo implements DialogInterface.OnClickListener {
	final SetClock activity;
	ClockEnableDialogNo(SetClock clock) {
		this.activity = clock;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// No stores isFirstSet as false; the Yes button stores true under the same key.
		PrefsUtil.putBoolean(activity.getBaseContext(), "isFirstSet", false);
		arg0.dismiss();
	}
}
