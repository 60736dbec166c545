/*
 * Registers a user through the thirdReg endpoint from phone, openid and type intent extras plus a
 * typed password; PasswordInputCallback handles the reply. afterTextChanged re-checks the trimmed
 * password on every edit. It enables the finish button only when StringUtils.isValidPassword
 * accepts the text.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Description: 输入密码
 * 
 *
 */
public class PasswordInput extends Activity implements TextWatcher, OnClickListener{

	private EditText		passwordEdit;
	private ImageButton		backButton;
	private Button			finishButton;
	private String 			phone;
	private String			openId;
	private String			userType;
	private ResultCallback callback		=	new PasswordInputCallback(PasswordInput.this);
	private TaskDispatcher 			networkClient;
	private TextView titleText;
	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed the same way as in onClick, so the value that enabled the button is the value
		// that gets sent.
		String password	=	passwordEdit.getText().toString().trim();
		if(StringUtils.isValidPassword(password)){
			finishButton.setEnabled(true);
		}else {
			finishButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			PasswordInput.this.finish();
			break;
		case R.id.bt_finish:
			String password	=	passwordEdit.getText().toString().trim();
			List<NameValuePair> pairs	=	new ArrayList<NameValuePair>();
			// String.valueOf turns a missing extra into the text null, so a null phone is sent as
			// "null" rather than left out; keys are unquoted, and auth is always the literal yes.
			pairs.add(new BasicNameValuePair("info","{" +
					"mobile:"+JSONObject.quote(String.valueOf(phone))+"," +
					"password:"+JSONObject.quote(password)+"," +
					"userFrom:"+JSONObject.quote(String.valueOf(userType))+"," +
					"openId:"+JSONObject.quote(String.valueOf(openId))+"," +
					"auth:\"yes\"}"));
			networkClient.post("http://api.shop.example/weixinManager/users/thirdReg", pairs, null, callback, true, PasswordInput.this);
			break;
		case R.id.tv_passwordinput:
			PasswordInput.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before setContentView; any that are absent stay null until
		// String.valueOf converts them in onClick.
		userType	=	getIntent().getStringExtra("type");
		phone	=	getIntent().getStringExtra("phone");
		openId	=	getIntent().getStringExtra("openid");
		setContentView(R.layout.activity_password_input);
		backButton	=	(ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(PasswordInput.this);
		passwordEdit	=	(EditText) findViewById(R.id.et_password);
		passwordEdit.addTextChangedListener(PasswordInput.this);
		finishButton	=	(Button) findViewById(R.id.bt_finish);
		finishButton.setOnClickListener(PasswordInput.this);
		titleText	=	(TextView) findViewById(R.id.tv_passwordinput);
		titleText.setOnClickListener(PasswordInput.this);
		// Assigned last in onCreate; clicks arrive only after onCreate returns, so networkClient
		// is set by the time onClick uses it.
		networkClient	=	TaskDispatcher.getInstance(PasswordInput.this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

}
