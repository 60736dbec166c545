/*
 * Callback through which SlideView reports its drag state and its open or closed state.
 */
package com.melsalin.youxuan.view;

import android.view.View;

public interface OnSlideListener {
	public void onStateChanged(View v, int state);
}
