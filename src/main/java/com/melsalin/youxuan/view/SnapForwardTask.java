package com.melsalin.youxuan.view;

class SnapForwardTask implements Runnable {
	final ScrollChecker checker;
	private final int row;
	private final int remainder;

	SnapForwardTask(ScrollChecker checker, int remainder, int row) {
		this.checker = checker;
		this.remainder = remainder;
		this.row = row;
	}

	@Override
	public void run() {
		// Scrolls to the next row boundary. For example, 110 minus 30 plus 40 gives 120, and the
		// selection is row plus one plus offset.
		this.checker.wheelView.smoothScrollTo(
				0,
				this.checker.wheelView.lastScrollY - remainder
						+ this.checker.wheelView.itemHeight);

		this.checker.wheelView.selectedIndex = this.row
				+ this.checker.wheelView.offset + 1;

		this.checker.wheelView.notifySelected();
	}
}
