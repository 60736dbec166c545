/*
 * Runs on the UI thread each second of the recovery countdown: it blocks new code requests through
 * canSend and labels the button "重新发送(n)" with the thread's current count.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;

class RetrieveCountdownTick implements Runnable {
	final RetrieveCountdownThread thread;
	RetrieveCountdownTick(RetrieveCountdownThread countdownThread) {
		this.thread = countdownThread;
	}
	public void run(){
		thread.activity.canSend = false;
		thread.activity.getVerifyButton.setText("重新发送("+ thread.countdown +")");
		thread.activity.getVerifyButton
			  .setTextColor(
				  thread.activity.getResources().getColor(
					  R.color.obtain_message_text_color_unable));
	}
}
