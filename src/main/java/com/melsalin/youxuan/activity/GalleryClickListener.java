/*
 * Opens the system image picker over external media images. The chosen image comes back to
 * MyAccount's activity-result handling under request code 2.
 */
package com.melsalin.youxuan.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

//从相册选择
class GalleryClickListener implements View.OnClickListener {
	final MyAccount activity;

	GalleryClickListener(MyAccount account) {
		this.activity = account;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, 2);
	}
}
