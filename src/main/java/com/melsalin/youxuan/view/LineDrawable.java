/*
 * Background for WheelScollView that draws two horizontal lines across the wheel's full width, at
 * the heights from getLineBounds, framing the middle row with the wheel's own paint.
 */
package com.melsalin.youxuan.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class LineDrawable extends Drawable {
	final WheelScollView wheelView;

	LineDrawable(WheelScollView wheelView) {
		this.wheelView = wheelView;
	}

	public void draw(Canvas canvas) {
		canvas.drawLine(0, wheelView.getLineBounds()[0], wheelView.viewWidth, wheelView.getLineBounds()[0],
				wheelView.linePaint);
		canvas.drawLine(0, wheelView.getLineBounds()[1], wheelView.viewWidth, wheelView.getLineBounds()[1],
				wheelView.linePaint);
	}

	public int getOpacity() {
		// 0 is PixelFormat.UNKNOWN.
		return 0;
	}

	public void setAlpha(int alpha) {
	}

	public void setColorFilter(ColorFilter cf) {
	}
}
