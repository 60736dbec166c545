/*
 * Binds a phone number to the user's account. One text watcher serves both input fields and
 * enables the "get code" button only for a valid phone number. It enables the finish button only
 * when the phone number and the code are both valid. Tapping "get code" disables that button,
 * starts a CountDownThread and sends a number lookup to findMobileCallback. sendVerifyCode sends
 * the code request for the number stored in phone, so phone must be set first. Finish posts the
 * number and code to the account update and closes the screen.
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
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BindPhone extends Activity implements TextWatcher, View.OnClickListener
{
	private ImageButton backButton;
	/**
	 * Package-private so same-package classes, such as the callbacks built with this activity, can
	 * re-enable it.
	 */
	Button getVerifyButton;
	EditText phoneEdit;
	private Button finishButton;
	private EditText verifyEdit;
	private CountDownThread countDownThread;
	private TaskDispatcher requestHelper;
	/**
	 * Set from the edit box on the "get code" and finish taps; sendVerifyCode reads it, so it must
	 * be filled before that call.
	 */
	String phone;
	/**
	 * Starts true; no code shown here changes it.
	 */
	boolean canSend = true;
	private ResultCallback findMobileCallback = new FindMobileCallback(this);
	private ResultCallback sendSecCallback = new SendSecCallback(this);
	private ResultCallback updateCallback = new UpdateCallback(this);
	private String code;

	/**
	 * Package-private and final so helpers in this package can trigger the send, with
	 * sendSecCallback handling the reply.
	 */
	final void sendVerifyCode()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("info", "{mobile:+" + phone + "}"));
		requestHelper.get("http://api.example/weixinManager/users/sendSec", params, sendSecCallback, true, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
		finishButton = (Button) findViewById(R.id.bt_finish);
		finishButton.setOnClickListener(this);
		getVerifyButton = (Button) findViewById(R.id.bt_get_verify);
		getVerifyButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		phoneEdit.addTextChangedListener(this);
		requestHelper = TaskDispatcher.getInstance(this);
		verifyEdit = (EditText) findViewById(R.id.et_verify);
		// The same watcher is on both fields, so editing either one re-evaluates both buttons.
		verifyEdit.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{ 

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Reads both fields directly instead of using s, because s may belong to either edit box.
		String phoneString = phoneEdit.getText().toString();
		// 如果输入的是一个手机号,就设置按钮可用
		if (StringUtils.isPhoneNumber(phoneString))
		{
			getVerifyButton.setEnabled(true);
			getVerifyButton.setTextColor(getResources().getColor(R.color.obtain_message_text_color_able));
		}
		else
		{
			getVerifyButton.setEnabled(false);
			getVerifyButton.setTextColor(getResources().getColor(R.color.obtain_message_text_color_unable));
		}
		String verifyString = verifyEdit.getText().toString();
		// Example: a valid phone with an incomplete code enables "get code" but leaves finish
		// disabled.
		if (StringUtils.isPhoneNumber(phoneString) && StringUtils.isVerifyCode(verifyString))
		{
			finishButton.setEnabled(true);
		}
		else
		{
			finishButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ib_back:
			finish();
			break;
		case R.id.bt_get_verify:
			// Disabled at once so repeated taps cannot start another countdown or lookup while
			// this one runs.
			getVerifyButton.setEnabled(false);
			countDownThread = null;
			countDownThread = new CountDownThread(this);
			countDownThread.start();

			// Captured at tap time, so a later sendVerifyCode uses this number even if the field
			// is edited afterwards.
			phone = phoneEdit.getText().toString();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("info", "{mobile:+" + phone + "}"));
			requestHelper.get("http://api.example/weixinManager/users/findMobile", params, findMobileCallback, false, this);
			break;
		case R.id.bt_finish:
			code = verifyEdit.getText().toString().trim(); 
			phone = phoneEdit.getText().toString();
			List<NameValuePair> updateParams = new ArrayList<NameValuePair>();
			// JSONObject.quote escapes and wraps each value, so quotes in the user code, phone or
			// code cannot break the JSON.
			updateParams.add(new BasicNameValuePair("info", "{\"userCode\":" + JSONObject.quote(PrefsUtil.getString(getApplicationContext(), "userCode", "")) + ",\"property\":\"mobile\",\"newValue\":" + JSONObject.quote(phone) + ",\"secCode\":" + JSONObject.quote(code) + "}"));
			requestHelper.post("http://api.example/weixinManager/users/updateUserByCondition", updateParams, null, updateCallback, true, this);
			// The screen closes right after the post is issued; the reply is handled by
			// updateCallback.
			finish();
			break;
		default:
			break;
		}
	}

}
