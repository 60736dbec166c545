/*
 * Edits the user's nickname. onCreate fills the field from the nickname intent extra. onClick
 * posts the new value to the user-update endpoint, and NickNameCallback handles the reply. The
 * back icon and the title both just finish the activity.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Description: 个人昵称
 * 
 *
 */
public class NickName extends Activity implements OnClickListener{

	private EditText		nickNameEdit;
	private Button			saveButton;
	private ImageView		backButton;
	private TaskDispatcher			networkClient;
	private ResultCallback 	callback 	=	new NickNameCallback(NickName.this);
	private TextView titleText;
	String nickName;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_save:
			// Read untrimmed, so spaces are sent as typed and an empty field is still posted.
			nickName = nickNameEdit.getText().toString();
			System.out.println("nickName=="+nickName);
			List<NameValuePair> pairs	=	new ArrayList<NameValuePair>();
			System.out.println(PrefsUtil.getString(getApplicationContext(), "userCode",""));
			// JSONObject.quote adds the quotes and escapes the nickname, so a name containing a
			// quote or backslash still forms valid JSON; the preference userCode is placed between
			// literal quotes as it is. property name selects the user field to update.
			pairs.add(new BasicNameValuePair("info","{\"userCode\":\""+PrefsUtil.getString(getApplicationContext(), "userCode", "")+"\",\"property\":\"name\",\"newValue\":"+JSONObject.quote(nickName)+"}"));
			networkClient.post("http://api.shop.example/weixinManager/users/updateUserByCondition", pairs, null, 
					callback, true, NickName.this);
			break;
		case R.id.iv_back:
			NickName.this.finish();
			break;
		case R.id.tv_nickname:
			NickName.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nick_name);
		String nickname	 = getIntent().getStringExtra("nickname");
		nickNameEdit	=	(EditText) findViewById(R.id.et_nick_name);
		// Only a non-empty extra replaces the text the layout starts with.
		if (!StringUtils.isEmpty(nickname)) {
			nickNameEdit.setText(nickname);
		}
		saveButton	=	(Button) findViewById(R.id.bt_save);
		backButton	= 	(ImageView) findViewById(R.id.iv_back);
		titleText	=	(TextView) findViewById(R.id.tv_nickname);
		networkClient	=	TaskDispatcher.getInstance(NickName.this);
		saveButton.setOnClickListener(NickName.this);
		backButton.setOnClickListener(NickName.this);
		titleText.setOnClickListener(NickName.this);
	}
}
