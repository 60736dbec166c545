package com.melsalin.youxuan.view;

class SnapBackTask implements Runnable {
	final ScrollChecker checker;
	private final int index;
	private final int spn;

	SnapBackTask(ScrollChecker checker, int spn, int i) {
		this.checker = checker;
		this.spn = spn;
		this.index = i;
	}

	@Override
	public void run() {
		// Scrolls back to the row boundary above, e.g. 95 minus 15 gives 80, and selects i plus
		// offset.
		this.checker.wheelView.smoothScrollTo(0,
				this.checker.wheelView.lastScrollY - spn);

		this.checker.wheelView.selectedIndex = ((int) (this.index
				+ this.checker.wheelView.offset));
		this.checker.wheelView.notifySelected();
	}

}
