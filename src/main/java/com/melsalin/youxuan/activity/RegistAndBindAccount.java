/*
 * Registers an account and binds it to a third-party identity, reusing the regular registration
 * layout. The type and openid extras from the launching screen become userFrom and openId. These
 * are sent to thirdReg with the phone, password and SMS code. One watcher on all four input fields
 * recomputes both the get-code button, which also depends on verifyAllowed, and the finish button.
 * The get-code click starts a new RegistCountdownThread and sends findMobile; requestSecCode,
 * which sends sendSec, is not called within this class.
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

public class RegistAndBindAccount extends Activity implements TextWatcher,
		View.OnClickListener {
	EditText phoneEdit;
	private TextView verifyView;
	private EditText passwordEdit;
	private EditText confirmEdit;
	Button getVerifyButton;
	private ImageButton backButton;
	private TaskDispatcher requestHelper;
	private Button finishButton;
	private EditText verifyEdit;
	private RegistCountdownThread countdownThread;
	private String userFrom;
	private String mobile;
	String password;
	/**
	 * Starts as true. When false, afterTextChanged keeps the get-code button disabled even for a
	 * valid number. It is package-private and not changed within this class.
	 */
	boolean verifyAllowed = true;
	private String openId;

	private ResultCallback findMobileCallback = new RegistAndBindFindMobileCallback(
			this);
	private ResultCallback thirdRegCallback = new RegistAndBindThirdRegCallback(
			this);
	/**
	 * Receives the result of the sendSec request that requestSecCode issues.
	 */
	private ResultCallback sendSecCallback = new RegistSmsCallback(this);

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		verifyView = (TextView) findViewById(R.id.et_verify);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_password_conform);
		getVerifyButton = (Button) findViewById(R.id.bt_get_verify);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		requestHelper = TaskDispatcher.getInstance(this);
		finishButton = (Button) findViewById(R.id.bt_finish);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		// Only a placeholder until the get-code click, which builds and starts a fresh instance
		// each time.
		countdownThread = new RegistCountdownThread(this);
	}

	private void bindListeners() {
		phoneEdit.addTextChangedListener(this);
		verifyView.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		confirmEdit.addTextChangedListener(this);
		getVerifyButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}

	final void requestSecCode() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs
				.add(new BasicNameValuePair("info", "{mobile:+" + mobile + "}"));
		requestHelper.get("http://service.example/weixinManager/users/sendSec",
				nameValuePairs, sendSecCallback, true, this);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The get-code button needs both a valid number and verifyAllowed. For example, with
		// verifyAllowed false, any edit sets the button and its text colour to the unable state.
		if (StringUtils.isMobileNumber(phoneEdit.getText().toString()) && verifyAllowed) {
			getVerifyButton.setEnabled(true);
			getVerifyButton.setTextColor(getResources().getColor(
					R.color.obtain_message_text_color_able));
		} else {
			getVerifyButton.setEnabled(false);
			getVerifyButton.setTextColor(getResources().getColor(
					R.color.obtain_message_text_color_unable));
		}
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
			// Disabled at once, so the button cannot be tapped again while the request and
			// countdown are running.
			getVerifyButton.setEnabled(false);
			countdownThread = null;
			countdownThread = new RegistCountdownThread(this);
			countdownThread.start();
			mobile = phoneEdit.getText().toString();
			List<NameValuePair> phoneNameValuePairs = new ArrayList<NameValuePair>();
			phoneNameValuePairs.add(new BasicNameValuePair("info",
					"{mobile:+" + mobile + "}"));
			requestHelper.get("http://service.example/weixinManager/users/findMobile",
					phoneNameValuePairs, findMobileCallback, false, this);
			break;
		case R.id.bt_finish:
			// Validation runs in order: phone format, code format, password format, then match.
			// Each failure shows a toast and stops the click.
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
			if (!StringUtils.isValidPassword(password)
					|| !StringUtils.isValidPassword(confirmPassword)) {
				Toast.makeText(this, "密码或确认密码不对", Toast.LENGTH_SHORT).show();
				break;
			}

			if (!password.equals(confirmPassword)) {
				Toast.makeText(this, "密码或确认密码不对", Toast.LENGTH_SHORT).show();
				break;
			}
			// Re-reads the code and re-trims the phone, so the request carries the current trimmed
			// values rather than the number stored on the get-code click.
			String code = verifyEdit.getText().toString().trim();
			mobile = phoneEdit.getText().toString().trim();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Every value is double-quoted here, unlike in the regular registration. For example:
			// {mobile:"13800000000",password:"abc123",userFrom:"T",openId:"O",auth:"yes",secCode:"1234"}.
			nameValuePairs.add(new BasicNameValuePair("info", "{mobile:\""
					+ mobile + "\"," + "password:\"" + password
					+ "\",userFrom:\"" + userFrom + "\",openId:\"" + openId
					+ "\",auth:\"yes\"," + "secCode:\"" + code + "\"}"));
			requestHelper.post("http://service.example/weixinManager/users/thirdReg",
					nameValuePairs, null, thirdRegCallback, true, this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_account);
		// The type extra is stored as userFrom, the key under which thirdReg receives it.
		this.userFrom = getIntent().getStringExtra("type");
		this.openId = getIntent().getStringExtra("openid");
		initViews();
		bindListeners();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
