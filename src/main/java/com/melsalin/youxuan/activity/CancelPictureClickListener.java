/*
 * Click handler that closes MyAccount's photo-choice popup through dismissPhotoPopup, leaving the
 * current head image as it is.
 */
package com.melsalin.youxuan.activity;

import android.view.View;

//取消修改头像
class CancelPictureClickListener implements View.OnClickListener {
	final MyAccount activity;

	CancelPictureClickListener(MyAccount account) {
		this.activity = account;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPhotoPopup();
	}
}
