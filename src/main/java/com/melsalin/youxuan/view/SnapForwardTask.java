package com.melsalin.youxuan.view;

class SnapForwardTask implements Runnable {
	final ScrollChecker checker;
	private final int index;
	private final int spn;

	SnapForwardTask(ScrollChecker checker, int spn, int i) {
		this.checker = checker;
		this.spn = spn;
		this.index = i;
	}

	@Override
	public void run() {
		// Scrolls to the next row boundary. For example, 110 minus 30 plus 40 gives 120, and the
		// selection is i plus one plus offset.
		this.checker.wheelView.smoothScrollTo(
				0,
				this.checker.wheelView.lastScrollY - spn
						+ this.checker.wheelView.itemHeight);

		this.checker.wheelView.selectedIndex = ((int) (this.index
				+ this.checker.wheelView.offset + 1));

		this.checker.wheelView.notifySelected();
	}
}
