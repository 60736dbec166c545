/*
 * Click handler that finishes the MyBarCode screen, so tapping the title goes back.
 */
package com.melsalin.youxuan.activity;

import android.view.View;

//点击标题返回
class CodeClickListener implements View.OnClickListener {
	final MyBarCode activity;

	CodeClickListener(MyBarCode myBarCode) {
		this.activity = myBarCode;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
