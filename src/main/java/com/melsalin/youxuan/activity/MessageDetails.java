/*
 * Displays the message text passed in the "content" intent extra. The back icon, the title text
 * and the back key each put an empty "name" extra on the launching intent, return it with result
 * code 2 and close the screen with a slide-right animation.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;

/**
 * 消息详情页面
 * 
 */
public class MessageDetails extends Activity implements View.OnClickListener {

	private ImageView backIcon;
	private TextView titleText;
	private TextView contentText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮和标题栏执行相同的方法
		case R.id.iv_message_details_back:
			Bundle bundle = new Bundle();
			bundle.putString("name", "");
			// The result is the incoming intent itself with the extra added, so the caller gets
			// back its own extras plus "name".
			this.setResult(2, getIntent().putExtras(bundle));
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.tv_message_title_details:
			Bundle bundle1 = new Bundle();
			bundle1.putString("name", "");
			this.setResult(2, getIntent().putExtras(bundle1));
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_details);

		contentText = (TextView) findViewById(R.id.tv_message_details);
		backIcon = (ImageView) findViewById(R.id.iv_message_details_back);
		titleText = (TextView) findViewById(R.id.tv_message_title_details);
		//从intent中得到消息内容，将其显示出来
		String content = getIntent().getStringExtra("content");
		contentText.setText(content);
		backIcon.setOnClickListener(this);
		titleText.setOnClickListener(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键，设置返回结果后关闭页面
		if ((keyCode == KeyEvent.KEYCODE_BACK) 
				&& (event.getRepeatCount() == 0)) {
			Bundle bundle = new Bundle();
			bundle.putString("name", "");
			this.setResult(2, getIntent().putExtras(bundle));
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			// Returning true consumes the key, so the default back handling does not run after the
			// result has been set.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
