/*
 * Posted each second during RegistAccount's countdown; it blocks sending by clearing verifyAllowed
 * and shows the remaining seconds on the button in the disabled color.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;

class RegistAccountCountdownTick implements Runnable {

	final RegistAccountCountdownThread thread;
	RegistAccountCountdownTick(RegistAccountCountdownThread countdownThread) {
		thread = countdownThread;
	}

	public void run() {
		thread.activity.verifyAllowed = false;
		thread.activity.getVerifyButton.setText("重新发送(" + thread.countdown + ")");
		thread.activity.getVerifyButton.setTextColor(thread.activity.getResources()
				.getColor(R.color.obtain_message_text_color_unable));
	}
}
