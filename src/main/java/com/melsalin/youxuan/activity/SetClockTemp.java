/*
 * Shows a fixed reminder screen whose renew button, back image and text label all just close the
 * activity. onCreate registers this activity as the click listener for those three views, and no
 * result is set for the caller.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;

public class SetClockTemp extends Activity implements View.OnClickListener {

	private ImageButton renewButton;
	private ImageView backImage;
	private TextView remindTempView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setclock_temp);
		renewButton = (ImageButton) this.findViewById(R.id.ib_renew);
		backImage = (ImageView) this.findViewById(R.id.iv_renew_back);
		remindTempView = (TextView) this.findViewById(R.id.tv_remind_temp);
		renewButton.setOnClickListener(this);
		backImage.setOnClickListener(this);
		remindTempView.setOnClickListener(this);
		

	}

	/**
	 * Each handled id calls finish and nothing else; any other id is ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_renew_back:
			SetClockTemp.this.finish();
			break;
		case R.id.ib_renew:
			SetClockTemp.this.finish();
			break;
		case R.id.tv_remind_temp:
			SetClockTemp.this.finish();
			break;
		default:
			break;
		}
	}
}
