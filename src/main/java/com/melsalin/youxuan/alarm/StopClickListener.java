package com.melsalin.youxuan.alarm;

import android.view.View;

/**
 * Stops the activity's player (if a ringtone plays) first, then closes the activity.
 */
class StopClickListener implements View.OnClickListener {
	final ShowActivity activity;
	
	StopClickListener(ShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.player != null) {
			activity.player.stop();
		}
		activity.finish();
	}

}
