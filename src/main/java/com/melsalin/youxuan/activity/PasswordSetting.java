/*
 * Changes the user's password. onClick checks the typed current password first, then the format of
 * all three fields, then that new and confirm match. Only after all three pass does it post the
 * new value to the user-update endpoint, with PasswordSettingCallback handling the reply. Each
 * failed check shows a toast and breaks out of the switch, so no request is sent.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Description: 设置密码
 * 
 *
 */
public class PasswordSetting extends Activity implements OnClickListener{

	private ImageButton 	backButton;
	private EditText		currentPasswordEdit;
	private EditText		newPasswordEdit;
	private EditText		confirmPasswordEdit;
	private Button			saveButton;
	private TextView titleText;
	private TaskDispatcher 			networkClient;
	private ResultCallback	callback		=	new PasswordSettingCallback(PasswordSetting.this);
	String newPassword;
	
		
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			PasswordSetting.this.finish();
			break;
		case R.id.bt_save:
			// The expected current password is read from userProfile.job and compared with the
			// untrimmed field text, so a stray space fails here even though the later checks trim.
			String currentPassword	=	YouXuanApplication.getInstance().userProfile.job;
			if (!currentPasswordEdit.getText().toString().equals(currentPassword)) {
				Toast.makeText(PasswordSetting.this, "当前密码输入不正确", Toast.LENGTH_SHORT).show();
				break;
			}
			// All three trimmed fields must pass isValidPassword, the current one included; if any
			// one fails, the format toast appears.
			if (StringUtils.isValidPassword(currentPasswordEdit.getText().toString().trim())&&StringUtils.isValidPassword(newPasswordEdit.getText().toString().trim())&&StringUtils.isValidPassword(confirmPasswordEdit.getText().toString().trim())) {
				// Reached only when all three are valid; a mismatch stops before any request is
				// built.
				if (!newPasswordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())) {
					Toast.makeText(PasswordSetting.this, "新密码和确认密码不一致", Toast.LENGTH_SHORT).show();
					break;
				}
			}else {
				Toast.makeText(PasswordSetting.this, "新密码格式不正确，必须为6到16位大小写字母，数字!", Toast.LENGTH_SHORT).show();
				break;
			}
			newPassword	=	newPasswordEdit.getText().toString().trim();
			List<NameValuePair> pairs	=	new ArrayList<NameValuePair>();
			// Both userCode and the new password go through JSONObject.quote, which adds quotes
			// and escapes them; property password selects the field the server updates.
			pairs.add(new BasicNameValuePair("info","{\"userCode\":"+JSONObject.quote(PrefsUtil.getString(getApplicationContext(), "userCode", ""))+",\"property\":\"password\",\"newValue\":"+JSONObject.quote(newPassword)+"}"));
			networkClient.post("http://api.shop.example/weixinManager/users/updateUserByCondition", pairs, null, 
					callback, true, PasswordSetting.this);
			break;
		case R.id.tv_passwordsetting:
			PasswordSetting.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		backButton	 	= (ImageButton) findViewById(R.id.ib_back);
		saveButton		= (Button) findViewById(R.id.bt_save);
		currentPasswordEdit	= (EditText) findViewById(R.id.et_password);
		newPasswordEdit	=	(EditText) findViewById(R.id.et_new_password);
		confirmPasswordEdit	=	(EditText) findViewById(R.id.et_new_password_confirm);
		titleText	=	(TextView) findViewById(R.id.tv_passwordsetting);
		backButton.setOnClickListener(PasswordSetting.this);
		titleText.setOnClickListener(PasswordSetting.this);
		saveButton.setOnClickListener(PasswordSetting.this);
		networkClient	=	TaskDispatcher.getInstance(this);
	}
	
}
