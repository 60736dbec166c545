/*
 * Runs on the UI thread when RegistAccount's countdown ends: sending becomes allowed and the label
 * resets. The button is enabled only if the trimmed phone field passes StringUtils.isMobileNumber;
 * otherwise it stays grey and disabled until the phone watcher sees a valid number.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.StringUtils;

class RegistAccountCountdownFinish implements Runnable {

	final RegistAccountCountdownThread thread;
	RegistAccountCountdownFinish(RegistAccountCountdownThread countdownThread) {
		thread = countdownThread;
	}

	public void run() {
		thread.activity.verifyAllowed = true;
		thread.activity.getVerifyButton.setText("获取验证码");
		if (StringUtils.isMobileNumber(thread.activity.phoneEdit.getText().toString().trim())) {
			thread.activity.getVerifyButton.setTextColor(thread.activity.getResources()
					.getColor(R.color.obtain_message_text_color_able));
			thread.activity.getVerifyButton.setEnabled(true);
		} else {
			thread.activity.getVerifyButton.setTextColor(thread.activity.getResources()
					.getColor(R.color.obtain_message_text_color_unable));
			thread.activity.getVerifyButton.setEnabled(false);
		}
	}
}
