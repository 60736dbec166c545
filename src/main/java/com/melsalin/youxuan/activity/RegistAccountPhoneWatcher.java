/*
 * Re-evaluates the get-code button after each phone edit on RegistAccount.
 */
package com.melsalin.youxuan.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.StringUtils;

//监听手机号输入
class RegistAccountPhoneWatcher implements TextWatcher {
	final RegistAccount activity;
	RegistAccountPhoneWatcher(RegistAccount account) {
		this.activity = account;
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Both conditions are needed: a valid mobile number and no running countdown. While
		// verifyAllowed is false, typing a valid number keeps the button disabled, so the
		// countdown is not cut short. The field is read untrimmed here, unlike in the countdown
		// finish step.
		if (StringUtils.isMobileNumber(activity.phoneEdit.getText().toString()) && activity.verifyAllowed) {
			activity.getVerifyButton.setEnabled(true);
			activity.getVerifyButton.setTextColor(activity.getResources()
					.getColor(R.color.obtain_message_text_color_able));
		} else {
			activity.getVerifyButton.setEnabled(false);
			activity.getVerifyButton.setTextColor(activity.getResources()
					.getColor(R.color.obtain_message_text_color_unable));
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
