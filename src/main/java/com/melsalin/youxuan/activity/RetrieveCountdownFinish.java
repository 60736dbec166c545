/*
 * UI-thread step run when RetrieveCountdownThread finishes: it allows code requests again and
 * resets the button label, enabling the button only if the trimmed phone field holds a valid
 * number.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.StringUtils;

class RetrieveCountdownFinish implements Runnable {
	final RetrieveCountdownThread thread;
	RetrieveCountdownFinish(RetrieveCountdownThread countdownThread) {
		this.thread = countdownThread;
	}
	public void run(){
		// canSend is set before the check, which reads it, so a valid number always enables the
		// button here.
		thread.activity.canSend = true;
		if(StringUtils.isPhoneNumber(thread.activity.phoneEdit.getText().toString().trim())&&thread.activity.canSend){
	    	    thread.activity.getVerifyButton.setText("获取验证码");
				thread.activity.getVerifyButton.setTextColor(thread.activity.getResources().getColor(R.color.obtain_message_text_color_able));
				thread.activity.getVerifyButton.setEnabled(true);
	    }else{
	    	  thread.activity.getVerifyButton.setText("获取验证码");
			  thread.activity.getVerifyButton.setTextColor(thread.activity.getResources().getColor(R.color.obtain_message_text_color_unable));
			  thread.activity.getVerifyButton.setEnabled(false);
	    }
	}
}
