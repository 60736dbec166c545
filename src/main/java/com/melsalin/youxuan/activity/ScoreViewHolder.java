/*
 * Holds one score row's widgets, which ScoreAdapter fills and stores as the row's tag for reuse.
 */
package com.melsalin.youxuan.activity;

import android.widget.ImageView;
import android.widget.TextView;

public final  class ScoreViewHolder {
	final ScoreDetails activity;
	public ScoreViewHolder(ScoreDetails details) {
		this.activity = details;
	}

	public ImageView icon;
	public TextView pharmacyName;
	public TextView dateText;
	public TextView scoreText;
}
