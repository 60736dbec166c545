/*
 * Posted once per second by CountDownThread; it blocks sending and shows the remaining seconds,
 * e.g. 60 on the first tick, in the disabled text color.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;

class BindCountdownTick implements Runnable {
	final CountDownThread thread;

	BindCountdownTick(CountDownThread countDownThread) {
		this.thread = countDownThread;
	}

	public void run() {
		thread.activity.canSend = false;
		thread.activity.getVerifyButton.setText("重新发送(" + thread.countdown + ")");
		thread.activity.getVerifyButton.setTextColor(
				thread.activity.getResources().getColor(R.color.obtain_message_text_color_unable));
	}
}
