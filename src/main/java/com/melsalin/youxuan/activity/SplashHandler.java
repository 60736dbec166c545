/*
 * Turns the code sent by SplashTimerThread into a splash action: MSG_UPDATE shows the update
 * dialog and MSG_ENTER moves on. Other codes are ignored.
 */
package com.melsalin.youxuan.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	static final int MSG_ENTER = 0;
	static final int MSG_UPDATE = 1;

	final Splash splash;

	SplashHandler(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_UPDATE:
			splash.showUpdateDialog();
			break;
		case MSG_ENTER:
			splash.gotoNext();
			break;
		}
	}
}
