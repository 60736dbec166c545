/*
 * Signs a user in by phone and password, or starts QQ, WeChat or Weibo sign-in, and routes to
 * registration or password recovery. onCreate binds views and listeners before restoreSavedPhone
 * fills in a stored number. That text change therefore already runs afterTextChanged, which keeps
 * the clear button and the login button in step with both fields. Password login posts the
 * credentials and IMEI through TaskDispatcher to LoginResultListener. The Weibo SSO result arrives
 * in onActivityResult. dispatchTouchEvent hides the keyboard when a press lands outside the
 * focused field.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;
import com.melsalin.youxuan.util.ThirdPartyLogin;
import com.melsalin.youxuan.util.WechatLogin;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Login extends Activity implements TextWatcher, View.OnClickListener, IWeiboHandler.Response{
	static final String TAG = Login.class.getSimpleName();
	
	private LinearLayout wechatLayout;
	private LinearLayout qqLayout;
	private LinearLayout sinaLayout;				
	
	private EditText phoneEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private TextView registText;
	private ImageButton backButton;
	private TextView findPasswordText;
	private ImageView clearPhoneButton;			//删除手机号按钮

	String password;
	private Handler handler = new LoginHandler(this);
	private ResultCallback loginCallback = new LoginResultListener(this);
	private ThirdPartyLogin qqLogin;
	private IUiListener qqListener = new QqLoginListener(this);
	private WechatLogin wechatLogin;
	
	private AuthInfo weiboAuthRequest;
	private IWeiboShareAPI weiboApi;
	private SsoHandler weiboSsoAuth;
	String loginType;
	Oauth2AccessToken weiboAccessToken;
	String openId;
	
	ResultCallback bindCallback = new ThirdLoginResultListener(this);
	
	/**
	 * Does nothing when no view has focus, because there is then no window token to hide the
	 * keyboard from.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null && activity.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		qqLogin = ThirdPartyLogin.getInstance(this);
		wechatLogin = WechatLogin.getInstance(this);
		weiboApi = WeiboShareSDK.createWeiboAPI(Login.this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		// Only a recreated activity handles its launching intent here; responses that reach a
		// running instance come through onNewIntent instead.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
		initViews();
		bindListeners();
		restoreSavedPhone();
		
	}

	private void initViews() {
		wechatLayout = (LinearLayout) findViewById(R.id.lv_wechat);
		qqLayout = (LinearLayout) findViewById(R.id.lv_qq);
		sinaLayout = (LinearLayout) findViewById(R.id.lv_sina);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		loginButton = (Button) findViewById(R.id.bt_login);
		registText = (TextView) findViewById(R.id.tv_regist);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		findPasswordText = (TextView) findViewById(R.id.tv_find_password);
		clearPhoneButton = (ImageView) findViewById(R.id.iv_delete);
	}
	
	/**
	 * 获取存储的手机号
	 */
	private void restoreSavedPhone() {
		// Both a missing value and the literal string "null" are treated as no saved number.
		String savedPhone = PrefsUtil.getString(this, "mobile", null);
		System.out.println("mobile=" + savedPhone);
		if(savedPhone != null && !savedPhone.equals("null")){
			phoneEdit.setText(savedPhone);
			clearPhoneButton.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			// The keyboard is forced open and focus moves to the password field, since the phone
			// number is already filled in.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			passwordEdit.requestFocus();
		}
	}
	
	final String getDeviceImei() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	private void bindListeners() {
		wechatLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		// One listener watches both fields, so afterTextChanged cannot tell which one changed and
		// rereads both.
		phoneEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		loginButton.setOnClickListener(this);
		registText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		findPasswordText.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
	}

	/**
	 * Returns true only when the focused view is an EditText and the press falls outside its
	 * window rectangle. A null or non-text focus returns false, so the keyboard is left alone.
	 * Because the bounds checks are strict, a press exactly on an edge counts as outside; for a
	 * field at left 20 and width 300, only x from 21 to 319 is inside.
	 */
	public boolean isTouchOutsideEdit(View v, MotionEvent e) {
		if(v != null) {
			if(v instanceof EditText) {
				boolean isOutside = false;
				int[] location = {0,0};
				// getLocationInWindow gives window coordinates, the same frame as the event's x
				// and y as they reach the activity.
				v.getLocationInWindow(location);
				int left = location[0];
				int top = location[1];
				int bottom = top + v.getHeight();
				int right = left + v.getWidth();
				if (e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom) {
					isOutside = false;
				} else {
					isOutside = true;
				}
				return isOutside;
			}
		}
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if(e.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			boolean isOutside = isTouchOutsideEdit(v, e);
			if(isOutside) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				if(imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// After the keyboard check, the press still goes through normal dispatch, so the
			// touched view also receives it.
			return super.dispatchTouchEvent(e);
		}
		
		// Other events take the same route as default dispatch: the window's view hierarchy first,
		// then the activity's own onTouchEvent if nothing consumed them.
		if(getWindow().superDispatchTouchEvent(e)) {
			return true;
		}
		return onTouchEvent(e);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//处理微博登录授权
		if(weiboSsoAuth != null) {
			// Forwarded first so the Weibo SSO flow receives its authorization result whatever the
			// request code is.
			weiboSsoAuth.authorizeCallBack(requestCode, resultCode, data);
		}
		switch(requestCode) {
			// Request code 1 is the registration screen started from tv_regist; a result code of 2
			// from it closes this screen as well.
			case 1:
				switch(resultCode) {
				case 2:
					Login.this.finish();
					break;
				}
				break;
		}
	}
	
	@Override
	public void onResponse(BaseResponse baseResponse) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phoneNumber = phoneEdit.getEditableText().toString();
		if ( TextUtils.isEmpty(phoneNumber) ) {
			clearPhoneButton.setVisibility(View.GONE);
		} else {
			clearPhoneButton.setVisibility(View.VISIBLE);
		}
		String password = passwordEdit.getText().toString();
		// Validation is delegated to StringUtils, and the button stays disabled until both the
		// phone and the password pass.
		if(StringUtils.isValidPhone(phoneNumber) && StringUtils.isValidPassword(password)){
			loginButton.setEnabled(true);
		} else {
			loginButton.setEnabled(false);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_back:
			Login.hideKeyboard(this);
			Login.this.finish();
			break;
			
		case R.id.iv_delete:
			// Clearing the text also triggers afterTextChanged, which disables the login button.
			phoneEdit.setText("");
			clearPhoneButton.setVisibility(View.GONE);
			break;
			
		case R.id.bt_login:
			password = passwordEdit.getText().toString().trim();
			List<NameValuePair> loginParams = new ArrayList<NameValuePair>();
			// Both values are trimmed before sending, so spaces around them in the fields are
			// dropped.
			loginParams.add(new BasicNameValuePair("info", "{mobile:+" + phoneEdit.getText().toString().trim() + ",password:'" + passwordEdit.getText().toString().trim() + "',imei:\"" + getDeviceImei() + "\"}"));
			TaskDispatcher requestManager = TaskDispatcher.getInstance(this);
			requestManager.post("http://yun.pharmacy.example/weixinManager/users/appLogin", loginParams, null, loginCallback, true, this);
			break;
			
		case R.id.tv_regist:
			String phone = phoneEdit.getText().toString().trim();
			Intent intent = new Intent(Login.this, RegistAccount.class);
			// The typed phone is passed on only when it is non-empty, so registration can prefill
			// it.
			if (!StringUtils.isEmpty(phone)) {
				intent.putExtra("phone", phone);
			}
			startActivityForResult(intent, 1);
			break;
			
		case R.id.tv_find_password:
			startActivity(new Intent(Login.this, RetrievePassword.class));
			break;
			
		case R.id.lv_wechat:
			wechatLogin.login();
			break;
			
		case R.id.lv_qq:
			// loginType is set before the QQ flow starts; the WeChat branch leaves it unchanged.
			loginType = "qq";
			qqLogin.login(this, qqListener);
			break;
			
		case R.id.lv_sina:
			loginType = "weibo";
			//使用sdk方式登录微博
			weiboAuthRequest = new AuthInfo(this,
					"YOUR_WEIBO_APP_KEY",
					"http://www.sina.com",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			// Kept in a field because onActivityResult must forward the authorization result to
			// this same handler.
			weiboSsoAuth = new SsoHandler(this, weiboAuthRequest);
			weiboSsoAuth.authorize(new WeiboLoginListener(this));
			break;
			
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Handles Weibo share responses delivered to this already-running instance.
		weiboApi.handleWeiboResponse(intent, this);
	}

}
