/*
 * Runs the settings screen. It toggles receipt of push messages through JPush and stores an
 * inverted flag. It lets the user pick an alarm ringtone with the system picker and stores the
 * ringtone's uri and title through PrefsUtil. It also shows the app version, opens other screens
 * and sends a logout request whose reply goes to LogoutCallback.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;

public class Setting extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private LinearLayout aboutLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout exitLayout;
	private RelativeLayout ringLayout;
	private RelativeLayout updateLayout;
	private ImageView backView;
	private TextView settingsView;
	private TextView versionView;
	private TextView ringNameView;
	private boolean messagesOff;
	private ToggleButton receiveToggle;
	private String ringtoneUri;
	/**
	 * Built when the activity is created with a reference to it, and handed to TaskDispatcher when
	 * exit is tapped.
	 */
	private ResultCallback logoutCallback = new LogoutCallback(this);
	
	
	/**
	 * Falls back to the title of the system default alarm ringtone when no "ringName" has been
	 * stored.
	 */
	private String getRingtoneName() {
		Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		Ringtone ringtone = RingtoneManager.getRingtone(this, defaultUri);
		String defaultName = ringtone.getTitle(this);
		return PrefsUtil.getString(getApplicationContext(), "ringName", defaultName);
	}
	
	
	/**
	 * Gives an empty string when the package lookup fails, so the label then shows only its
	 * prefix.
	 */
	private String getVersionName() {
		PackageManager pm = getPackageManager();
		String versionName = null;
		try {
			versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}
	
	/**
	 * Opens the system alarm-sound picker with both default and silent options. It preselects the
	 * stored uri if there is one, otherwise the default alarm uri, and request code 1 matches the
	 * check in onActivityResult.
	 */
	private void pickRingtone() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		ringtoneUri = prefs.getString("pref_alarm_ringtone", null);
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, 
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
		if(ringtoneUri != null) {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtoneUri));
		} else {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
					RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		}
		startActivityForResult(intent, 1);
	}
	
	
	private void promptLogin() {
		Intent intent = new Intent(getApplicationContext(), Login.class);
		Toast.makeText(getApplicationContext(), "请先登录",
				Toast.LENGTH_LONG).show(); 
		startActivity(intent);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results for request 1 are handled.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Uri uri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null uri means silent was chosen; the uri is cleared, but the stored name and the
			// label keep their old values.
			if (uri == null) {
				PrefsUtil.putString(getApplicationContext(), "pref_alarm_ringtone", null);
			} else {
				Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
				String name = ringtone.getTitle(this);
				PrefsUtil.putString(getApplicationContext(), "pref_alarm_ringtone", uri.toString());
				PrefsUtil.putString(getApplicationContext(), "ringName", name);
				ringNameView.setText(name);
			}

		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		backView = (ImageView) findViewById(R.id.iv_setting_title_back);
		receiveToggle = (ToggleButton) findViewById(R.id.tog_btn_turn_on);
		aboutLayout = (LinearLayout) findViewById(R.id.ll_aboutyouxuan);
		ringLayout = (RelativeLayout) findViewById(R.id.ll_reminder_ring);
		feedbackLayout = (LinearLayout) findViewById(R.id.ll_feedback);
		updateLayout = (RelativeLayout) findViewById(R.id.ll_version_update);
		exitLayout = (LinearLayout) findViewById(R.id.ll_exit);
		versionView = (TextView) findViewById(R.id.tv_version_code);
		ringNameView = (TextView) findViewById(R.id.tv_ring_name);
		settingsView = (TextView) findViewById(R.id.tv_settings);
		backView.setOnClickListener(this);
		ringLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		settingsView.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		// the stored flag is inverted: true means messages are turned off
		messagesOff = PrefsUtil.getBoolean(getApplicationContext(), "isReceiveMessages", false);
		if(messagesOff) {
			receiveToggle.setChecked(false);
		} else {
			receiveToggle.setChecked(true);
		}
		// The listener is attached after the initial setChecked, so restoring the state does not
		// write the flag, show a toast or call JPush.
		receiveToggle.setOnCheckedChangeListener(this);
		versionView.setText("当前版本：" + getVersionName());
		ringNameView.setText(getRingtoneName());
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked stores false in the inverted flag and resumes push; unchecked stores true and
		// stops push.
		if(isChecked) {
			PrefsUtil.putBoolean(getApplicationContext(), "isReceiveMessages", false);
			Toast.makeText(getApplicationContext(), "接收推送消息", Toast.LENGTH_SHORT)
			.show();
			JPushInterface.resumePush(getApplicationContext());
		} else {
			PrefsUtil.putBoolean(getApplicationContext(), "isReceiveMessages", true);
			Toast.makeText(getApplicationContext(), "不接收推送消息", Toast.LENGTH_SHORT)
			.show();
			JPushInterface.stopPush(getApplicationContext());
		}
		
	}

	
	@Override
	public void onClick(View v) {
		// The profile is checked only for feedback, which sends users who are not logged in to the
		// login screen instead.
		YouXuanApplication application = (YouXuanApplication) getApplication();
		switch(v.getId()) {
		case R.id.iv_setting_title_back:
			finish();
			break;
		case R.id.ll_feedback:
			if(application.userProfile == null) {
				promptLogin();
			} else {
				startActivity(new Intent(getApplicationContext(), FeedBack.class));
			}
			break;
		case R.id.ll_aboutyouxuan:
			startActivity(new Intent(getApplicationContext(), AboutYouxuan.class));
			break;
		case R.id.ll_reminder_ring:
			pickRingtone();
			break;
		case R.id.ll_version_update:
			startActivity(new Intent(getApplicationContext(), Update.class));
			break;
		case R.id.ll_exit:
			// Exit sends a logout GET with no parameters; any result handling happens in
			// logoutCallback, not here.
			ArrayList params = new ArrayList();
			TaskDispatcher dispatcher = TaskDispatcher.getInstance(this);
			dispatcher.get("http://service.example/weixinManager/users/logOut", params, logoutCallback,
					false, this);
			break;
		case R.id.tv_settings:
			// The title text closes the screen in the same way as the back icon.
			finish();
		}
		
	}

}
