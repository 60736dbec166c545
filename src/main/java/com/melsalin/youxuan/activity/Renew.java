/*
 * Shows the renewal screen, where the renew button, the back icon and the rebuy text each simply
 * close it.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;

public class Renew extends Activity implements View.OnClickListener {
	private ImageButton renewButton;
	private ImageView backView;
	private TextView rebuyView;

	/**
	 * Each of the three ids finishes the activity and does nothing else on click.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_renew:
			this.finish();
			break;
		case R.id.iv_renew_back:
			this.finish();
			break;
		case R.id.tv_rebuy:
			this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renew);
		renewButton = (ImageButton) findViewById(R.id.ib_renew);
		backView = (ImageView) findViewById(R.id.iv_renew_back);
		rebuyView = (TextView) findViewById(R.id.tv_rebuy);

		// Listeners are set only after all three views are looked up, and each one points to the
		// same onClick.
		renewButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		rebuyView.setOnClickListener(this);
	}
}
