/*
 * Defers collapsing the pull-to-refresh header: the background step returns at once, and
 * onPostExecute then calls onRefreshComplete on the UI thread.
 */
package com.melsalin.youxuan.activity;

import android.os.AsyncTask;

//耗时操作在doInBackground方法中完成，它将运行在一个非UI线程调用；
//执行通知更新等UI线程操作，在onPostExecute方法中执行，它将运行在UI线程。
class ScoreLoadTask extends AsyncTask<Void, Void, Void> {
	final ScoreDetails activity;
	ScoreLoadTask(ScoreDetails details) {
		this.activity = details;
	}

	//需要在后台执行的任务
	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	//后台执行完任务之后的通知事件
	@Override
	protected void onPostExecute(Void result) {
		// 收起刷新的view
		activity.listView.onRefreshComplete();
	}
}
