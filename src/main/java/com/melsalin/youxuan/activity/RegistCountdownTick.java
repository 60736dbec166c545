/*
 * UI-thread step posted each second by RegistCountdownThread: it blocks new code requests and
 * shows "重新发送(n)" in the unable color, where n is the thread's current countdown.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;

class RegistCountdownTick implements Runnable {
	
	final RegistCountdownThread thread;
	RegistCountdownTick(RegistCountdownThread countdownThread) {
		thread = countdownThread;
	}

	public void run(){
		thread.activity.verifyAllowed  = false;
		thread.activity.getVerifyButton.setText("重新发送("+thread.countdown+")");
		thread.activity.getVerifyButton
				  .setTextColor(thread.activity.getResources().getColor(
						  R.color.obtain_message_text_color_unable));
	}
}
