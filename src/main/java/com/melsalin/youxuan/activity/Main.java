/*
 * Home screen that shows either a signed-out or a signed-in header and routes to the feature
 * screens. onCreate builds the image options, creates the TaskDispatcher and binds views. It then
 * starts SectionLoader on a background thread and may re-post a login from saved credentials. Each
 * onResume reloads the user from preferences; an active user becomes the application's
 * userProfile, fills the header and triggers a credit request, and otherwise the profile is
 * cleared. onClick gates several screens on that profile, and onKeyDown needs two Back presses
 * within two seconds to exit.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;
import com.melsalin.youxuan.util.ThirdPartyLogin;
import com.melsalin.youxuan.util.WechatLogin;
import com.melsalin.youxuan.view.CircleImageView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Main extends Activity implements View.OnClickListener, IWeiboHandler.Response{
	
	private ImageButton clockButton;					//set clock button
	private ImageButton consumeRecordButton;			//check consume info button
	private ImageButton messageCenterButton;			//check message button
	private ImageButton scoreButton;					//check current consume score
	private ImageButton accountButton;					//open account button	
	private ImageButton settingButton;					//show setting preference
	private Button loginButton;
	private ImageView shareButton;
	private ThirdPartyLogin thirdPartyLogin;
	private WechatLogin wechatLogin;
	private IWeiboShareAPI weiboApi;
	RelativeLayout unloginLayout;
	RelativeLayout loginLayout;
	private TaskDispatcher requestManager;
	
	private CircleImageView headImage;					//show user head image or logo
	private ImageView barcodeView;						//open user barcode
	private TextView nickNameText;						//show user nick name
	ImageView edgeImage;
	private DisplayImageOptions displayOptions;
	/**
	 * Starts at 0, so the first Back press always falls into the warning branch.
	 */
	private long lastBackPressTime = 0;
	UserProfile currentUser;
	TextView scoreText;
	public boolean loginFlag = false;
	
	
	ArrayList areaList = new ArrayList();
	
	private ResultCallback loginCallback = new MainLoginResultListener(this);
	private ResultCallback creditCallback = new CreditResultListener(this);
	
	private void startBackgroundTask() {
		// SectionLoader runs off the main thread, so any view work it does has to be posted back
		// to the main thread.
		new Thread(new SectionLoader(this)).start();
	}
	
	private void requestCredit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sent as a GET to creditCallback. onResume calls this each time an active user is shown,
		// so the credit is refreshed on every return to this screen.
		String info = "{userCode:+" + currentUser.getUserCode() + "}";
		params.add(new BasicNameValuePair("info", info));
		requestManager.get("http://yun.pharmacy.example/weixinManager/credit/getUserCredit", params, creditCallback, false, this);
	}
	
	private void autoLogin() {
		// onResume has not run yet at onCreate time, so this sees only a profile the application
		// already holds from an earlier pass. On a start with no profile held, no request is sent.
		if (YouXuanApplication.getInstance().userProfile != null) {
			List<NameValuePair> loginParams = new ArrayList<NameValuePair>();
			// Credentials come from the mobile and password preferences together with the device
			// IMEI, and the reply goes to MainLoginResultListener.
			loginParams.add(new BasicNameValuePair("info", "{mobile:+" + PrefsUtil.getString(this, "mobile", null) + ",password:'" + PrefsUtil.getString(this, "password", null) + "',imei:\"" + getDeviceImei() + "\"}"));
			requestManager.post("http://yun.pharmacy.example/weixinManager/users/appLogin", loginParams, null, loginCallback, false, this);
		}
	}
	
	private String getDeviceImei() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	private void bindListeners() {
		clockButton.setOnClickListener(this);
		consumeRecordButton.setOnClickListener(this);
		messageCenterButton.setOnClickListener(this);
		scoreButton.setOnClickListener(this);
		accountButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		barcodeView.setOnClickListener(this);
	}
	
	private void initViews() {
		clockButton = (ImageButton) findViewById(R.id.ib_clock);
		consumeRecordButton = (ImageButton) findViewById(R.id.ib_consume_record);
		messageCenterButton = (ImageButton) findViewById(R.id.ib_message_center);
		scoreButton = (ImageButton) findViewById(R.id.ib_score);
		accountButton = (ImageButton) findViewById(R.id.ib_account);
		settingButton = (ImageButton) findViewById(R.id.ib_setting);
		loginButton = (Button) findViewById(R.id.bt_login);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		unloginLayout = (RelativeLayout) findViewById(R.id.rl_unlogin);
		loginLayout = (RelativeLayout) findViewById(R.id.ll_login);
		scoreText = (TextView) findViewById(R.id.tv_score);
		headImage = (CircleImageView) findViewById(R.id.iv_head);
		barcodeView = (ImageView) findViewById(R.id.lv_barcode);
		nickNameText = (TextView) findViewById(R.id.tv_nick_name);
		edgeImage = (ImageView) findViewById(R.id.iv_edge);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//ImageLoader配置
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.head)
		.showImageForEmptyUri(R.drawable.head)
		.showImageOnFail(R.drawable.head)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		thirdPartyLogin = ThirdPartyLogin.getInstance(this);
		wechatLogin = WechatLogin.getInstance(this);
		weiboApi = WeiboShareSDK.createWeiboAPI(Main.this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		// The dispatcher must exist before autoLogin below and before onResume, which calls
		// requestCredit.
		requestManager = TaskDispatcher.getInstance(this);
		initViews();
		bindListeners();
		startBackgroundTask();
		autoLogin();
	}
	
	@Override
	public void onResponse(BaseResponse baseResponse) {
		switch(baseResponse.errCode){
		}
	}

	@Override
	public void onClick(View v) {
		YouXuanApplication app = (YouXuanApplication) getApplication();
		switch (v.getId()) {
		case R.id.ib_clock:
			startActivity(new Intent(this, SetClock.class));
			break;

		case R.id.ib_consume_record:
			// These screens need a signed-in user; with no profile, promptLogin shows a toast and
			// opens Login instead.
			if (app.userProfile != null) {
				startActivity(new Intent(this, ConsumeRecord.class));
			} else {
				promptLogin();
			}
			break;
			
		case R.id.ib_message_center:
			if (app.userProfile != null) {
				startActivity(new Intent(getApplicationContext(), MessageCenter.class));
			} else {
				promptLogin();
			}
			break;
			
		case R.id.ib_score:
			if (app.userProfile != null) {
				Intent intent = new Intent(getApplicationContext(), Score.class);
				intent.putExtra("score", currentUser.getNickname());
				startActivity(intent);
			} else {
				promptLogin();
			}
			break;
			
		case R.id.ib_account:
			// Signed-out users go to Login; signed-in users go to MyAccount with areaList.
			if (YouXuanApplication.getInstance().userProfile == null) {
				startActivity(new Intent(this, Login.class));
			} else {
				MyAccount.launch(this, false, areaList);
			}
			break;
			
		case R.id.ib_setting:
			startActivity(new Intent(getApplicationContext(), Setting.class));
			break;
			
		case R.id.iv_share:
			shareApp();
			break;
			
		case R.id.lv_barcode:
			startActivity(new Intent(this, MyBarCode.class));
			break;
			
		case R.id.bt_login:
			startActivity(new Intent(this, Login.class));
			break;
			
		}

	}

	private void shareApp() {
		Intent intent;
			// An smsto: URI with no recipient, with the share text set as the message body.
			Uri smsToUri = Uri.parse("smsto:");
			intent = new Intent( Intent.ACTION_VIEW, smsToUri);
			intent.putExtra( "sms_body", "我要共享这个软件" );
			intent.setType( "vnd.android-dir/mms-sms" );
			intent.putExtra( "android.intent.extra.SUBJECT", "分享标题" );
		startActivityForResult(intent, 1002);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reading again on every resume picks up a login or logout made on another screen while
		// this one was paused.
		currentUser = PrefsUtil.getUser(this);
		if (currentUser != null && currentUser.isActive()) {
			((YouXuanApplication)getApplication()).userProfile = currentUser;
			PrefsUtil.getString(this, "userCode", null);
			if(currentUser != null){
				String headImgUrl = currentUser.getHeadImg();
				if (!StringUtils.isEmpty(currentUser.name.trim())) {
					nickNameText.setText(currentUser.name.trim());
				} else {
					nickNameText.setText("示例药房会员");
				}
				// An empty nickname leaves scoreText showing whatever it showed before.
				if (!StringUtils.isEmpty(currentUser.nickname)) {
					scoreText.setText(currentUser.nickname);
				}
				if (!StringUtils.isEmpty(headImgUrl)) {
					ImageLoader.getInstance().displayImage(headImgUrl, headImage, displayOptions, new MainImageLoadingListener(this));
				} else {
					// With no URL a null URI is passed, so the head drawable set for empty URIs is
					// shown and edgeImage is hidden.
					ImageLoader.getInstance().displayImage(null, headImage, displayOptions, new MainLogoLoadingListener(this));
					edgeImage.setVisibility(View.GONE);
				}
				// INVISIBLE keeps each hidden layout's space reserved rather than removing it as
				// GONE would.
				unloginLayout.setVisibility(View.INVISIBLE);
				loginLayout.setVisibility(View.VISIBLE);
				requestCredit();
				
			}
		} else {
			((YouXuanApplication)getApplication()).userProfile = null;
			unloginLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void promptLogin() {
		Intent intent = new Intent(getApplicationContext(), Login.class);
		Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_LONG).show();
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeats from a held key. Example: a press at 10000 ms
		// shows the toast and stores the time. A second press at 11500 ms is 1500 ms later, so the
		// app exits through finish and System.exit(0). A second press at 12500 ms instead is 2500
		// ms later and shows the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			// Returning true consumes the Back press so the default handling does not also finish
			// the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
