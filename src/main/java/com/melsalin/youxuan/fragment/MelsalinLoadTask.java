/*
 * Its background step is empty. The only effect is onRefreshComplete on the UI thread afterwards,
 * which ends the pull indicator.
 */
package com.melsalin.youxuan.fragment;

import android.os.AsyncTask;

class MelsalinLoadTask extends AsyncTask<Void, Void, Void> {
	final MelsalinMessageFragment fragment;
	
	MelsalinLoadTask(MelsalinMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		fragment.listView.onRefreshComplete();
	}

}
