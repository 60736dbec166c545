/*
 * Drives a ProgressDialog through an APK download made with the afinal HTTP library: shown on
 * start, updated as bytes arrive, and dismissed on success or failure. On success the downloaded
 * file is handed to the system installer; on failure a toast reports it.
 */
package com.melsalin.youxuan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

//下载apk：进度显示在对话框中，完成后打开安装
class ApkDownloadCallback extends AjaxCallBack<File> {

	final Update update;
	final ProgressDialog progressDialog;

	ApkDownloadCallback(Update update, ProgressDialog pd) {
		this.update = update;
		this.progressDialog = pd;
	}

	@Override
	public void onStart() {
		progressDialog.show();
	}

	@Override
	public void onLoading(long count, long current) {
		// 长度未知时count不大于0，不显示进度
		if (count > 0) {
			// Multiplying before dividing keeps the percentage exact in long arithmetic, e.g.
			// 500000 of 2000000 bytes gives 25.
			progressDialog.setProgress((int) (current * 100 / count));
		}
	}

	@Override
	public void onSuccess(File file) {
		progressDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start as its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		update.startActivity(intent);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		progressDialog.dismiss();
		Toast.makeText(update.getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
	}
}
