/*
 * Shows the mobile number stored in the application's userProfile and opens BindPhone when the
 * bind row is tapped; the back button and the title both close the screen.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;

/**
 * Description: 我的手机号码
 * 
 *
 */
public class MyPhoneNumb extends Activity implements OnClickListener{

	private ImageButton backButton;
	private RelativeLayout bindPhoneLayout;
	private TextView phoneText;
	private TextView titleText;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_back:
			MyPhoneNumb.this.finish();
			break;
		case R.id.tv_myPhoneNumb:
			MyPhoneNumb.this.finish();
			break;
		case R.id.rl_bind_phone:
			// BindPhone starts without this activity finishing, so returning lands here. The
			// number is set only in onCreate, so it is not refreshed on return unless the activity
			// is recreated.
			startActivity(new Intent(MyPhoneNumb.this,BindPhone.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_number);
		bindPhoneLayout = (RelativeLayout) findViewById(R.id.rl_bind_phone);
		bindPhoneLayout.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		backButton.setOnClickListener(this);
		titleText	=	(TextView) findViewById(R.id.tv_myPhoneNumb);
		titleText.setOnClickListener(MyPhoneNumb.this);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		phoneText.setText(YouXuanApplication.getInstance().userProfile.mobile);
	}
}
