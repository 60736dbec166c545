package com.melsalin.youxuan.alarm;

import android.view.View;

/**
 * Stops the activity's player first, then closes the activity.
 */
class StopClickListener implements View.OnClickListener {
	final ShowActivity activity;
	
	StopClickListener(ShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.player.stop();
		activity.finish();
	}

}
