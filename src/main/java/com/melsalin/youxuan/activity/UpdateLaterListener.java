/*
 * The later button of the update dialog. When the update is forced it finishes the splash, so the
 * app goes no further; otherwise it proceeds to the next screen.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

//稍后更新：强制更新时退出，否则继续进入
class UpdateLaterListener implements DialogInterface.OnClickListener {

	final Splash splash;
	final boolean force;

	UpdateLaterListener(Splash splash, boolean force) {
		this.splash = splash;
		this.force = force;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (force) {
			splash.finish();
		} else {
			splash.gotoNext();
		}
	}
}
