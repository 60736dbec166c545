/*
 * Opens the system camera with an image-capture intent. The photo comes back to the activity's
 * onActivityResult under request code 1.
 */
package com.melsalin.youxuan.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

//拍照
class TakePictureClickListener implements View.OnClickListener {
	final MyAccount activity;

	TakePictureClickListener(MyAccount account) {
		this.activity = account;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 1);
	}
}
