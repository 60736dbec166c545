/*
 * Lets the user choose a new password for a phone number passed in by the launching screen, then
 * submits it to resetPassword. Both password fields feed afterTextChanged, which enables the next
 * button only when each passes the password format check. The click then checks that the two match
 * before posting. The activity finishes right after posting, and resetCallback receives the
 * result.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ReSetPassword extends Activity implements View.OnClickListener,
		TextWatcher {

	private ImageButton backButton;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button nextButton;
	private TaskDispatcher requestHelper;
	private String phoneNumber;
	/**
	 * Bound to this activity at construction and passed to the post call as its result listener.
	 */
	private ResultCallback resetCallback = new ResetPasswordCallback(this);

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are rechecked on any edit to either one, because the same watcher is
		// registered on both.
		if (StringUtils.isValidPassword(passwordEdit.getText().toString().trim())
				&& StringUtils.isValidPassword(confirmEdit.getText().toString())) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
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
		case R.id.bt_next:
			// Trimmed strings are compared, so leading or trailing spaces in either field do not
			// count as a mismatch.
			if (!passwordEdit.getText().toString().trim()
					.equals(confirmEdit.getText().toString().trim())) {
				Toast.makeText(this, "密码或者确认密码失败", Toast.LENGTH_SHORT).show();
			} else {
				String password = confirmEdit.getText().toString().trim();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The mobile goes in unquoted after a plus sign. JSONObject.quote wraps the
				// password in double quotes and escapes quotes and backslashes. For 13800000000
				// and ab"c the value is {mobile:+13800000000,password:"ab\"c"}.
				nameValuePairs.add(new BasicNameValuePair("info",
						"{mobile:+" + phoneNumber + ",password:" + JSONObject.quote(password)
								+ "}"));
				requestHelper.post("http://service.example/weixinManager/users/resetPassword",
						nameValuePairs, null, resetCallback, true, this);
				// Finishes without waiting for the response, leaving any reaction to the result to
				// resetCallback.
				finish();
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		Intent intent = getIntent();
		// Read under the key phone_number_key. If the extra is absent, the request carries the
		// text null.
		phoneNumber = intent.getStringExtra("phone_number_key");
		backButton = (ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		passwordEdit.addTextChangedListener(this);
		confirmEdit = (EditText) findViewById(R.id.et_password_confir);
		confirmEdit.addTextChangedListener(this);
		nextButton = (Button) findViewById(R.id.bt_next);
		nextButton.setOnClickListener(this);
		requestHelper = TaskDispatcher.getInstance(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
