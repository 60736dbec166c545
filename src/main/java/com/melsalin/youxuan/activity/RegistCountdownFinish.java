/*
 * Runs on the UI thread once RegistCountdownThread's countdown ends: it allows a new code request,
 * restores the button label, and enables the button only when the phone field holds a valid phone
 * number.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.StringUtils;

class RegistCountdownFinish implements Runnable {
	
	final RegistCountdownThread thread;
	RegistCountdownFinish(RegistCountdownThread countdownThread) {
		thread = countdownThread;
	}

	public void run(){
		// verifyAllowed must be set before the check below, which reads it.
		thread.activity.verifyAllowed = true;
		thread.activity.getVerifyButton.setText("获取验证码");
	    thread.activity.getVerifyButton.setTextColor(thread.activity.getResources()
				.getColor(R.color.obtain_message_text_color_able));
	
	    // The field is trimmed first, so surrounding spaces do not fail the phone-number check.
	    if(StringUtils.isPhoneNumber(thread.activity.phoneEdit.getText().toString().trim())&&thread.activity.verifyAllowed){
	    	    thread.activity.getVerifyButton.setText("获取验证码");
				thread.activity.getVerifyButton.setTextColor(thread.activity.getResources()
						.getColor(R.color.obtain_message_text_color_able));
				thread.activity.getVerifyButton.setEnabled(true);
	    }else{
	    	
	    	  thread.activity.getVerifyButton.setText("获取验证码");
			  thread.activity.getVerifyButton.setTextColor(thread.activity.getResources()
					.getColor(R.color.obtain_message_text_color_unable));
			  thread.activity.getVerifyButton.setEnabled(false);
	    }
	}
}
