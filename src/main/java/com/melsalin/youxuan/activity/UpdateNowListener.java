/*
 * Update-now button. It opens the Update screen and finishes the splash, so the back key does not
 * return to it.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;
import android.content.Intent;

//立刻更新：打开检查更新页
class UpdateNowListener implements DialogInterface.OnClickListener {

	final Splash splash;

	UpdateNowListener(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		splash.startActivity(new Intent(splash.getApplicationContext(), Update.class));
		splash.finish();
	}
}
