/*
 * Has an empty background step, then calls onRefreshComplete on the UI thread to end the pull
 * indicator.
 */
package com.melsalin.youxuan.fragment;

import android.os.AsyncTask;

class PharmacyLoadTask extends AsyncTask<Void, Void, Void> {
	final PharmacyMessageFragment fragment;
	
	PharmacyLoadTask(PharmacyMessageFragment fragment) {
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
