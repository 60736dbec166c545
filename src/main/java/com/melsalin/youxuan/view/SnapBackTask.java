package com.melsalin.youxuan.view;

class SnapBackTask implements Runnable {
	final ScrollChecker checker;
	private final int row;
	private final int remainder;

	SnapBackTask(ScrollChecker checker, int remainder, int row) {
		this.checker = checker;
		this.remainder = remainder;
		this.row = row;
	}

	@Override
	public void run() {
		// Scrolls back to the row boundary above, e.g. 95 minus 15 gives 80, and selects row plus
		// offset.
		this.checker.wheelView.smoothScrollTo(0,
				this.checker.wheelView.lastScrollY - remainder);

		this.checker.wheelView.selectedIndex = this.row
				+ this.checker.wheelView.offset;
		this.checker.wheelView.notifySelected();
	}

}
