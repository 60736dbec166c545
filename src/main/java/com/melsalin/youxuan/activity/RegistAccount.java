/*
 * Registers a new account by phone number, SMS verification code and password, with an optional
 * invite code. A number passed in the intent pre-fills the phone field and can enable the get-code
 * button at once. Later edits to that field go to phoneWatcher rather than to this class. Pressing
 * get-code disables the button, starts a fresh RegistAccountCountdownThread and sends findMobile;
 * requestSecCode, which sends sendSec, is not called within this class. The finish click validates
 * the fields in turn, stopping with a toast at the first failure, then posts saveUser with the
 * device IMEI attached.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegistAccount extends Activity implements TextWatcher,
		View.OnClickListener {
	/**
	 * Package-private, like getVerifyButton, mobile, password, verifyAllowed and emptyCallback.
	 * Helper classes in the same package that are built with this activity can therefore read and
	 * change them.
	 */
	EditText phoneEdit;
	private TextView verifyView;
	private EditText passwordEdit;
	private EditText confirmEdit;
	Button getVerifyButton;
	private ImageButton backButton;
	private TaskDispatcher requestHelper;
	private Button finishButton;
	private EditText verifyEdit;
	private EditText inviteCodeEdit;
	private RegistAccountCountdownThread countdownThread;
	String mobile;
	String password;
	boolean verifyAllowed = true;

	/**
	 * Handles phone-field edits separately from this class's own watcher, which covers only the
	 * verify, password and confirm fields.
	 */
	private TextWatcher phoneWatcher = new RegistAccountPhoneWatcher(this);

	ResultCallback emptyCallback = new RegistAccountEmptyCallback(this);
	private ResultCallback saveUserCallback = new RegistAccountSaveUserCallback(
			this);
	private ResultCallback sendSecCallback = new RegistAccountSendSecCallback(
			this);
	private ResultCallback findMobileCallback = new RegistAccountFindMobileCallback(
			this);

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		String phone = getIntent().getStringExtra("phone");
		if (!StringUtils.isEmpty(phone)) {
			phoneEdit.setText(phone);
		}
		verifyView = (TextView) findViewById(R.id.et_verify);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_password_conform);
		getVerifyButton = (Button) findViewById(R.id.bt_get_verify);
		// Only a prefilled valid number enables the button here. Otherwise the button keeps the
		// layout's initial state until the phone watcher changes it.
		if (!StringUtils.isEmpty(phoneEdit.getText().toString().trim())
				&& StringUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
			getVerifyButton.setEnabled(true);
			getVerifyButton.setTextColor(getResources().getColor(
					R.color.obtain_message_text_color_able));
		}
		backButton = (ImageButton) findViewById(R.id.ib_back);
		requestHelper = TaskDispatcher.getInstance(this);
		finishButton = (Button) findViewById(R.id.bt_finish);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		// Created here but not started; the get-code click builds a fresh instance each time
		// before starting it.
		countdownThread = new RegistAccountCountdownThread(this);
		inviteCodeEdit = (EditText) findViewById(R.id.et_code);
	}

	private void bindListeners() {
		phoneEdit.addTextChangedListener(phoneWatcher);
		verifyView.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		confirmEdit.addTextChangedListener(this);
		getVerifyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}

	final void requestSecCode() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The number follows a plus sign without quotes, e.g. {mobile:+13800000000}.
		nameValuePairs
				.add(new BasicNameValuePair("info", "{mobile:+" + mobile + "}"));
		requestHelper.get("http://service.example/weixinManager/users/sendSec",
				nameValuePairs, sendSecCallback, true, this);
	}

	/**
	 * Reads the device id through TelephonyManager, which requires the phone-state permission. The
	 * result is sent as imei during registration.
	 */
	final String getDeviceImei() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (passwordEdit.getText().toString().trim() == null
				|| confirmEdit.getText().toString().trim() == null
				|| verifyEdit.getText().toString().trim() == null) {
			finishButton.setEnabled(false);
		} else {
			finishButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.bt_get_verify:
			// Disabled before the request is sent, so repeated taps cannot start overlapping
			// countdowns.
			getVerifyButton.setEnabled(false);
			countdownThread = null;
			countdownThread = new RegistAccountCountdownThread(this);
			countdownThread.start();
			// The mobile field is set only here and untrimmed. The saveUser request therefore
			// sends the number as it was when the code was requested.
			mobile = phoneEdit.getText().toString();
			List<NameValuePair> phoneNameValuePairs = new ArrayList<NameValuePair>();
			phoneNameValuePairs.add(new BasicNameValuePair("info",
					"{mobile:+" + mobile + "}"));
			requestHelper.get("http://service.example/weixinManager/users/findMobile",
					phoneNameValuePairs, findMobileCallback, false, this);
			break;
		case R.id.bt_finish:
			// Checks run in a fixed order: phone, code format, password format, match, then invite
			// code. The first failing check shows its toast and stops the click.
			String secCode = verifyEdit.getText().toString().trim();
			if (!StringUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
				Toast.makeText(this, "手机号码不对", Toast.LENGTH_SHORT).show();
				break;
			}

			if (!StringUtils.isValidSecCode(secCode)) {
				Toast.makeText(this, "验证码格式不对", Toast.LENGTH_SHORT).show();
				break;
			}
			password = passwordEdit.getText().toString().trim();
			String confirmPassword = confirmEdit.getText().toString().trim();
			String inviteCode = inviteCodeEdit.getText().toString().trim();

			if (!StringUtils.isValidPassword(password)
					|| !StringUtils.isValidPassword(confirmPassword)) {
				Toast.makeText(this, "密码或确认密码格式不对，必须为6到16位大小写字母，数字!", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			if (!password.equals(confirmPassword)) {
				Toast.makeText(this, "密码或确认密码格不相等", Toast.LENGTH_SHORT).show();
				break;
			}
			// The invite code is optional. An empty field skips this check and is sent as an empty
			// inviter string.
			if (!StringUtils.isEmpty(inviteCode)) {// 邀请码不为空
				if (!StringUtils.isValidInviteCode(inviteCode)) {// 但不是4位的字符
					Toast.makeText(this, "邀请码格式不对，为4位字符", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// For number 13800000000, password abc123, code 1234 and no invite code, the value is
			// {mobile:+13800000000,password:'abc123',secCode:1234,imei:"ID",inviter:""}.
			nameValuePairs
					.add(new BasicNameValuePair("info", "{mobile:+" + mobile
							+ ",password:" + "'" + password + "'," + "secCode:"
							+ secCode + ",imei:\"" + getDeviceImei()
							+ "\",inviter:\"" + inviteCode + "\"}"));
			requestHelper.post("http://service.example/weixinManager/users/saveUser",
					nameValuePairs, null, saveUserCallback, true, this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_account);
		// initViews must run before bindListeners, which uses every view it looked up.
		initViews();
		bindListeners();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
