/*
 * Shows the body of a pushed notification and, when the user leaves, reports it as read and picks
 * the next screen. The user can leave by the back icon, the title or the hardware back key. The
 * notification id comes from the launching intent and the user code from saved preferences, both
 * read once in onCreate. Each of the three exit paths sends the same updateNotificationRead
 * request with updateCallback. It then opens MessageCenter if the application holds a user
 * profile, or simply finishes otherwise.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PushMessageDetails extends Activity implements View.OnClickListener {
	private ImageView backView;
	private TextView contentView;
	private TextView titleView;
	private String notifyId;
	private String userCode;
	private TaskDispatcher requestHelper;
	/**
	 * Created with the activity and shared by all three read-report requests.
	 */
	private ResultCallback updateCallback = new PushDetailsCallback(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_message_details_back:
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Builds {notifyId:ID,userCode:'CODE'}, inserting the id without quotes and the user
			// code in single quotes. For example, notifyId 42 and code u1 give
			// {notifyId:42,userCode:'u1'}.
			nameValuePairs.add(new BasicNameValuePair("info", "{notifyId:"
					+ notifyId + ",userCode:" + "'" + userCode + "'}"));
			requestHelper.get("http://service.example/weixinManager/notify/updateNotificationRead",
					nameValuePairs, updateCallback, false, this);
			YouXuanApplication app = (YouXuanApplication) getApplication();
			// In the logged-in case MessageCenter is started before finishing, so leaving lands on
			// the message list. Otherwise finish alone returns to the previous screen in the task.
			if (app.userProfile != null) {// 判断是否是登陆后进入的消息详情
				Intent intent = new Intent(getApplicationContext(),
						MessageCenter.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			break;
		// The title works as a second back control and repeats the back-icon steps exactly.
		case R.id.tv_message_title_details:
			List<NameValuePair> nameValuePairs_update = new ArrayList<NameValuePair>();
			nameValuePairs_update.add(new BasicNameValuePair("info",
					"{notifyId:" + notifyId + ",userCode:" + "'" + userCode
							+ "'}"));
			requestHelper.get("http://service.example/weixinManager/notify/updateNotificationRead",
					nameValuePairs_update, updateCallback, false, this);
			YouXuanApplication app_titile = (YouXuanApplication) getApplication();
			if (app_titile.userProfile != null) {// 判断是否是登陆后进入的消息详情
				Intent intent = new Intent(getApplicationContext(),
						MessageCenter.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);
		contentView = (TextView) findViewById(R.id.tv_message_details);
		titleView = (TextView) findViewById(R.id.tv_message_title_details);
		backView = (ImageView) findViewById(R.id.iv_message_details_back);
		// Defaults to an empty string when nothing was saved, so the request then carries
		// userCode:''.
		userCode = PrefsUtil.getString(getApplicationContext(), "userCode", "");
		requestHelper = TaskDispatcher.getInstance(this);

		Intent intent = getIntent();
		// Content and notifyId come only from extras. A missing notifyId stays null and is
		// concatenated into the request as the text null.
		if (null != intent) {
			String content = intent.getStringExtra("content");
			notifyId = intent.getStringExtra("notifyId");
			contentView.setText(content);
		}

		backView.setOnClickListener(this);
		titleView.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; every other key goes straight to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Runs the same read report and routing as the click handlers, before falling through to
		// the default back handling.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("info", "{notifyId:"
				+ notifyId + ",userCode:" + "'" + userCode + "'}"));
		requestHelper.get("http://service.example/weixinManager/notify/updateNotificationRead",
				nameValuePairs, updateCallback, false, this);
		YouXuanApplication app = (YouXuanApplication) getApplication();
		if (app.userProfile != null) {// 判断是否是登陆后进入的消息详情
			Intent intent = new Intent(getApplicationContext(),
					MessageCenter.class);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
