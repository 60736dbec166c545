/*
 * Called by WheelView, through WheelStopNotifier, after each selection the wheel reports.
 */
package com.melsalin.youxuan.view.wheel;

/**
 * 滚轮停止滚动的监听器
 *
 */
public interface WheelScrollListener {
	void onScrollingFinished(WheelView wheel);
}
