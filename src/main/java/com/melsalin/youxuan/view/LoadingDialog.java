/*
 * Full-screen loading dialog in the dialog_normal style, with its content from
 * progress_loading_view. showSafely and dismissSafely post the show or dismiss to the owning
 * activity's UI thread, so they can be called from any thread, and they do nothing once the
 * activity is finishing.
 */
package com.melsalin.youxuan.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.melsalin.youxuan.R;

/**
 * 加载对话框
 *
 */
public class LoadingDialog extends Dialog {
	private Activity activity;

	public LoadingDialog(Activity activity) {
		super(activity, R.style.dialog_normal);
		this.activity = activity;
		setContentView(R.layout.progress_loading_view);

		setupWindow();
		// The back key cancels the dialog.
		setCancelable(true);
	}

	private void setupWindow() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		lp.height = d.getHeight(); // 高度设置为屏幕的1.0
		lp.width = d.getWidth(); // 宽度设置为屏幕的1.0
		dialogWindow.setAttributes(lp);
	}

	public void showSafely() {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new ShowDialogTask(this));
		}
	}

	public void dismissSafely() {
		if (!activity.isFinishing()) {
			activity.runOnUiThread(new DismissDialogTask(this));
		}
	}
}
