/*
 * Runs an HTTP POST, optionally with file parts, on a pool thread, and posts the dialog and result
 * steps to the activity's UI thread. Unlike GetTask, it hides the dialog before posting the
 * result. On failure it reports code 1 first and then dismisses the dialog.
 */
package com.melsalin.youxuan.network;

import android.app.Activity;

import com.melsalin.youxuan.view.LoadingDialog;

import java.util.List;

/**
 * "POST"请求
 *
 */
public class PostTask extends HttpTask {
	/**
	 * A list of NameValuePair entries that map part names to local paths. Null means a plain form
	 * body, as handled in HttpHelper.request.
	 */
	private List files;
	private boolean showProgress = false;

	public PostTask(List params, ErrorListener errorListener, ResultCallback resultCallback,
			String url, List files,boolean showProgress,Activity activity) {
		super(params, errorListener, resultCallback, url);
		this.files = files;
		this.activity = activity;
		this.showProgress = showProgress;
	}

	LoadingDialog dialog;
	Activity activity;

	@Override
	public void perform() {
		String result = null;
		try {
			if (showProgress) {
				activity.runOnUiThread(new ShowPostDialogRunnable(this));
			}
			// helper is set by HttpTask.run before perform, and perform relies on it.
			result = helper.request(url, "POST", params, files);
			if (showProgress) {
				activity.runOnUiThread(new HidePostDialogRunnable(this));
			}
			// When the callback is null it is skipped, but the dialog has already been hidden.
			if (resultCallback != null) {
				activity.runOnUiThread(new PostResultRunnable(this, result));
			}
		} catch (HttpException e) {
			e.printStackTrace();
			if (errorListener != null) {
				errorListener.onError(1);//服务器异常
			}
			if (showProgress) {
				activity.runOnUiThread(new DismissPostDialogRunnable(this));
			}
		}
	}

}
