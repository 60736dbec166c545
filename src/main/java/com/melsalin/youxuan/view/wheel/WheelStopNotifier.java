/*
 * Bridges the underlying scroll view's selection callback to WheelScrollListener, calling every
 * listener registered on the wheel in registration order.
 */
package com.melsalin.youxuan.view.wheel;

import com.melsalin.youxuan.view.OnWheelChangedListener;

class WheelStopNotifier extends OnWheelChangedListener {
	final WheelView wheel;

	WheelStopNotifier(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void onItemSelected(int index, String item) {
		for (WheelScrollListener listener : wheel.scrollListeners) {
			listener.onScrollingFinished(wheel);
		}
	}
}
