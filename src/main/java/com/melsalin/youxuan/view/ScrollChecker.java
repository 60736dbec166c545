package com.melsalin.youxuan.view;

/**
 * Polls every scrollDelay ms until scrollY stops changing, then snaps to the nearest row and
 * reports it.
 */
class ScrollChecker implements Runnable
{
    final WheelScollView wheelView;

    ScrollChecker(WheelScollView wheelView)
    {
        this.wheelView = wheelView;
    }

    public void run()
    {
        int y = this.wheelView.getScrollY();

        if (this.wheelView.lastScrollY - y == 0) {
            int itemHeight = this.wheelView.itemHeight;
            // Remainder past a row boundary; more than half a row snaps forward, otherwise back.
            // With 40 px rows, 95 gives row 2 and remainder 15, so it snaps back to 80.
            int remainder = this.wheelView.lastScrollY % itemHeight;
            int row = this.wheelView.lastScrollY / itemHeight;
            if (remainder == 0) {
            	this.wheelView.selectedIndex = row + this.wheelView.offset;
            	this.wheelView.notifySelected();
            	
            } else if (remainder > (itemHeight / 2)) {
                wheelView.post(new SnapForwardTask(this, remainder, row));

            } else {
                wheelView.post(new SnapBackTask(this, remainder, row));
            }

            return;
        }
        this.wheelView.lastScrollY = this.wheelView.getScrollY();
        this.wheelView.postDelayed(this.wheelView.scrollTask, this.wheelView.scrollDelay);
    }
}
