/*
 * Runs an HTTP GET on a pool thread and posts each UI step back to the activity in order: show the
 * loading dialog, deliver the result, then hide the dialog. On HttpException it dismisses the
 * dialog and reports code 1 to the error listener.
 */
package com.melsalin.youxuan.network;

import android.app.Activity;

import com.melsalin.youxuan.view.LoadingDialog;

import java.util.List;

/**
 * "get"请求
 */
public class GetTask extends HttpTask {
	private boolean showProgress = false;

	public GetTask() {
		super();
	}

	LoadingDialog dialog;
	Activity activity;

	public GetTask(List params, ErrorListener errorListener,
			ResultCallback resultCallback, String url,boolean showProgress,Activity activity) {
		super(params, errorListener, resultCallback, url);
		this.showProgress = showProgress;
		this.activity = activity;
	}

	@Override
	public void perform() {
		String result = null;
		try {
			if (showProgress) {
				activity.runOnUiThread(new ShowGetDialogRunnable(this));
			}
			// Blocks this worker thread, and it depends on helper having been created by
			// HttpTask.run before perform is called.
			result = helper.request(url, "GET", params, null);
			if (resultCallback != null) {
				// The result is posted before the hide step, so the callback runs while the dialog
				// is still showing.
				activity.runOnUiThread(new GetResultRunnable(this, result));
			}
			if (showProgress) {
				activity.runOnUiThread(new HideGetDialogRunnable(this));
			}
		} catch (HttpException e) {
			e.printStackTrace();
			if (showProgress) {
				activity.runOnUiThread(new DismissGetDialogRunnable(this));
			}
			if (errorListener != null) {
				// This is called on the worker thread; TaskDispatcher.onError itself moves the
				// toast to the main thread.
				errorListener.onError(1);
			}
		}

	}

	

}
