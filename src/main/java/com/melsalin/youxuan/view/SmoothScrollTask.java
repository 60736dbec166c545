/*
 * Posted by setSeletion, it smooth-scrolls the wheel to index × itemHeight, for example to 120 for
 * index 3 with 40 px rows.
 */
package com.melsalin.youxuan.view;

class SmoothScrollTask implements Runnable {
	final WheelScollView wheelView;
	private final int index;

	SmoothScrollTask(WheelScollView wheelView, int index) {
		this.wheelView = wheelView;
		this.index = index;
	}

	@Override
	public void run() {
		this.wheelView.smoothScrollTo(0, this.index * this.wheelView.itemHeight);
	}

}
