/*
 * Collects a mobile number for a third-party sign-in and decides which screen the user goes to
 * next. The type and openid extras read in onCreate are carried, with the typed number, into the
 * thirdReg request and into whichever screen a popup button opens. Text changes enable the finish
 * button only for a valid mobile number, and a click on it sends the request with
 * PhoneInputCallback as its listener. The two popup methods only build and show views. Their
 * buttons route back into onClick, which dismisses the popup, starts the next activity and
 * finishes this one.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhoneInput extends Activity implements View.OnClickListener,
		TextWatcher {

	private EditText phoneEdit;
	private TaskDispatcher requestHelper;
	private Button finishButton;
	private TextView phoneInputLabel;
	private LinearLayout rootLayout;
	private PopupWindow bindPopup;
	private String type;
	private String openId;
	private String phone;
	private PopupWindow noBindPopup;
	private ImageButton backButton;

	/**
	 * Built during field initialisation with a reference to this activity, so it exists before
	 * onCreate runs. It is the listener for every thirdReg request sent from this screen.
	 */
	private ResultCallback responseListener = new PhoneInputCallback(this);

	/**
	 * Inflates the bind prompt at match-parent size over rootLayout, so onCreate must have run
	 * first. Its cancel and confirm buttons are told apart by id in onClick. Each call builds a
	 * new window and replaces the field.
	 */
	final void showBindPopup() {
		View bindPopupRootView = getLayoutInflater().inflate(
				R.layout.bind_phone_view, null);
		Button cancel = (Button) bindPopupRootView
				.findViewById(R.id.bt_cancle);
		cancel.setOnClickListener(this);

		Button confirm = (Button) bindPopupRootView
				.findViewById(R.id.bt_confirm);
		confirm.setOnClickListener(this);

		bindPopup = new PopupWindow(bindPopupRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		bindPopup.showAtLocation(rootLayout, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Follows the same pattern as the bind prompt but has a single OK button, whose click leads to
	 * the register-and-bind screen.
	 */
	final void showNoBindPopup() {
		View noBindPopupRootView = getLayoutInflater().inflate(
				R.layout.no_bind_info_view, null);
		Button ok = (Button) noBindPopupRootView.findViewById(R.id.bt_ok);
		ok.setOnClickListener(this);
		noBindPopup = new PopupWindow(noBindPopupRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		noBindPopup.showAtLocation(rootLayout, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Recomputed on every edit from the whole field text, not just the changed span. Pasting
		// or deleting therefore always leaves the button matching the current content.
		if (StringUtils.isMobileNumber(phoneEdit.getText().toString())) {
			finishButton.setEnabled(true);
		} else {
			finishButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// One listener serves the label, the back button, the finish button and the popup buttons,
		// told apart by view id.
		switch (v.getId()) {
		case R.id.bt_cancle:
			// The null and isShowing checks let a repeated or late click pass without touching a
			// window that is already dismissed. Clearing the field drops the reference to it.
			if (bindPopup != null && bindPopup.isShowing()) {
				bindPopup.dismiss();
				bindPopup = null;
			}
			break;
		case R.id.tv_phoneInput:
			finish();
			break;

		case R.id.bt_confirm:
			if (bindPopup != null && bindPopup.isShowing()) {
				bindPopup.dismiss();
				bindPopup = null;
			}
			// The phone field is set only in the finish-button case, so the confirm path forwards
			// the number stored by the last finish click.
			intent = new Intent(this, PasswordInput.class);
			intent.putExtra("type", type);
			intent.putExtra("openid", openId);
			intent.putExtra("phone", phone);
			startActivity(intent);
			finish();
			break;
		case R.id.ib_back:
			finish();
			break;
		case R.id.bt_finish:
			// Stored in a field so the popup buttons, which are handled in later clicks, can
			// forward the same number.
			this.phone = phoneEdit.getText().toString().trim();
			List<NameValuePair> phoneNameValuePairs = new ArrayList<NameValuePair>();
			// The info value is a hand-built object literal with unquoted keys. For phone
			// 13800000000, type t1 and openId o1 it reads
			// {mobile:"13800000000",userFrom:"t1",openId:"o1",next:"next"}. A null type or openId
			// is concatenated as the text null inside the quotes.
			phoneNameValuePairs
					.add(new BasicNameValuePair(
							"info",
							"{mobile:\""
									+ this.phone
									+ "\",userFrom:\""
									+ this.type
									+ "\",openId:\""
									+ this.openId
									+ "\",next:\"next\"}"));
			requestHelper.get("http://service.example/weixinManager/users/thirdReg",
					phoneNameValuePairs, responseListener, true, this);
			break;
		case R.id.bt_ok:
			if (noBindPopup != null && noBindPopup.isShowing()) {
				noBindPopup.dismiss();
				noBindPopup = null;
			}
			// Unlike the confirm path, this one forwards only type and openid, not the phone
			// number.
			intent = new Intent(this, RegistAndBindAccount.class);
			intent.putExtra("type", this.type);
			intent.putExtra("openid", this.openId);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_input);
		// Either extra may be absent, which leaves the field null until it is concatenated into a
		// request.
		this.type = getIntent().getStringExtra("type");
		this.openId = getIntent().getStringExtra("openid");
		System.out.println("type==" + this.type);
		System.out.println("openid=" + this.openId);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		phoneInputLabel = (TextView) findViewById(R.id.tv_phoneInput);
		phoneInputLabel.setOnClickListener(this);
		phoneEdit.addTextChangedListener(this);
		finishButton = (Button) findViewById(R.id.bt_finish);
		finishButton.setOnClickListener(this);
		requestHelper = TaskDispatcher.getInstance(this);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
