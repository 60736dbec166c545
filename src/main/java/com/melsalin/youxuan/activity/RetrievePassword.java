/*
 * Drives a password-recovery screen in two steps. The get-code button captures the typed phone
 * number, starts a fresh countdown and asks the findMobile endpoint about that number. The next
 * button sends the typed code to findPassword. Responses arrive in separate callback objects built
 * with this activity, and sendVerifyCode is open to the package so it can request the SMS for the
 * captured number. The next button is enabled only in afterTextChanged, which checks both the
 * captured phone and the code field.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RetrievePassword extends Activity implements View.OnClickListener,
		TextWatcher {

	private Button nextButton;
	EditText phoneEdit;

	private ImageButton backButton;
	
	Button getVerifyButton;
	
	boolean canSend=true;
	/**
	 * Phone number as it was when get-code was last pressed, not the live field contents;
	 * afterTextChanged and sendVerifyCode both read this copy.
	 */
	String phone;
	private EditText verifyEdit;
	/**
	 * Each callback is created once per activity instance and reused for every request of its
	 * kind.
	 */
	private ResultCallback mobileCheckCallback=new PhoneExistsCallback(this);
	private ResultCallback passwordCheckCallback=new FindPasswordCallback(this);
	private TextWatcher phoneWatcher = new RetrievePhoneWatcher(this);
	private ResultCallback sendCodeCallback=new RetrieveSmsCallback(this);
	private TaskDispatcher apiClient;
	private RetrieveCountdownThread countdown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_password);

		nextButton = (Button) findViewById(R.id.bt_next);
		nextButton.setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
		getVerifyButton = (Button) findViewById(R.id.bt_get_verify);
		getVerifyButton.setOnClickListener(this);

		phoneEdit = (EditText) this.findViewById(R.id.et_phone);
		phoneEdit.addTextChangedListener(phoneWatcher);
		apiClient=TaskDispatcher.getInstance(this);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		// The phone field has its own watcher, while the code field uses this activity's
		// afterTextChanged to gate the next button.
		verifyEdit.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.bt_next:
			String verify=verifyEdit.getText().toString();
			List<BasicNameValuePair>params=new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("info","{secCode:+"+verify+"}"));
			// Only the typed code goes into this request; the phone number is not part of it.
			apiClient.get("http://api.example/weixinManager/users/findPassword", params, passwordCheckCallback, true, this);
			
			break;
		case R.id.bt_get_verify:
			// The button is disabled first, and any running countdown is ended and dropped before
			// a new one starts, so only one countdown runs at a time.
			getVerifyButton.setEnabled(false);
			if (countdown != null) {
				countdown.onCountdownEnd();
				countdown = null;
			}

			countdown = new RetrieveCountdownThread(this);
			countdown.start();
			phone=phoneEdit.getText().toString();
			List<BasicNameValuePair>mobileParams=new ArrayList<BasicNameValuePair>();
			mobileParams.add(new BasicNameValuePair("info","{mobile:+"+phone+"}"));
			// Unlike the find-password and send-code requests, this one passes false as the fourth
			// dispatcher argument.
			apiClient.get("http://api.example/weixinManager/users/findMobile",mobileParams, mobileCheckCallback,false,this);
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Because phone is set only by a get-code press, a valid code typed before that press
		// keeps next disabled even when the phone field is filled.
		String verify = verifyEdit.getText().toString();
		if (StringUtils.isValidPhone(phone) && StringUtils.isValidCode(verify)) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}
	/**
	 * Builds its info value from the captured phone, so it depends on a get-code press having set
	 * that field beforehand.
	 */
	final void sendVerifyCode() {
		List<BasicNameValuePair>params=new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("info","{mobile:+"+phone+"}"));
		apiClient.get("http://api.example/weixinManager/users/sendSec", params, sendCodeCallback, true,this);
		
	}
}
