/*
 * When the update dialog is cancelled, for example with the back key, the splash proceeds to the
 * next screen.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

//取消更新对话框时继续进入
class UpdateCancelListener implements DialogInterface.OnCancelListener {

	final Splash splash;

	UpdateCancelListener(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		splash.gotoNext();
	}
}
