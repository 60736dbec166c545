/*
 * Re-evaluates the recovery screen's verify button after each edit of the phone field, enabling it
 * with the able color only while the text is a phone number and sending is allowed.
 */
package com.melsalin.youxuan.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.StringUtils;

//监听输入信息
class RetrievePhoneWatcher  implements TextWatcher{
	final RetrievePassword activity;
	RetrievePhoneWatcher(RetrievePassword password) {
		this.activity = password;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// canSend stays false during the countdown, so typing a valid number then still leaves the
		// button disabled until RetrieveCountdownFinish runs; unlike that step, the text is not
		// trimmed here.
		if (StringUtils.isPhoneNumber(activity.phoneEdit.getText()
        		.toString()) 
        		&& activity.canSend) {
        	activity.getVerifyButton.setEnabled(true);
        	activity.getVerifyButton.
        	setTextColor(activity.getResources().
        		getColor(R.color.obtain_message_text_color_able));
        } else {
        	activity.getVerifyButton.setEnabled(false);
        	activity.getVerifyButton.
        	setTextColor(activity.getResources().
        	getColor(R.color.obtain_message_text_color_unable));
        }
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
