/*
 * Row layout that inflates slide_view_merge, adds the caller's content to view_content, and slides
 * sideways when touches are passed in through handleTouch. Left drags scroll it by up to maxOffset
 * pixels. On release a Scroller animates it to maxOffset if it has passed 80% of that, to
 * -maxOffset in the mirrored case, or otherwise back to 0, and the result is reported to its
 * OnSlideListener.
 */
package com.melsalin.youxuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.melsalin.youxuan.R;

public class SlideView extends LinearLayout {

	private Context context;
	private Scroller scroller;

	private boolean opened = false;
	/**
	 * Starts in dp, and initView converts it to pixels, for example 180 px at density 2.
	 */
	private int maxOffset = 90;// dp

	private int downX = 0;
	private int downY = 0;
	private OnSlideListener listener;
	private LinearLayout contentLayout;

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SlideView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.context = getContext();
		scroller = new Scroller(context);

		setOrientation(HORIZONTAL);
		View.inflate(context, R.layout.slide_view_merge, this);
		contentLayout = (LinearLayout) findViewById(R.id.view_content);
		this.maxOffset = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, maxOffset, getResources()
						.getDisplayMetrics()));
	}
	
	private void smoothScrollTo(int x, int y) {
		int scrollX = getScrollX();
		int dex = x - scrollX;
		// The duration is 3 ms per pixel, so a 180 px move takes 540 ms.
		scroller.startScroll(scrollX, 0, dex, 0, Math.abs(dex) * 3);
		// invalidate leads to computeScroll, which steps the Scroller on each frame.
		invalidate();
	}

	public void resetPosition() {
		if (getScrollX() != 0) {
			smoothScrollTo(0, 0);
		}
		opened = false;
	}

	public void handleTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stopping a running animation lets the new drag start from where the row is now.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			if (listener != null) {
				// 1: drag started
				listener.onStateChanged(this, 1);
			}
			downX = x;
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Keeps the parent list from taking over the gesture as a vertical scroll.
			requestDisallowInterceptTouchEvent(true);
			int offsetX = x - downX;
			int offsetY = y - downY;

			// Rightward or still moves are ignored, and so are moves whose horizontal part is
			// under twice the vertical one; for example dx -10 with dy 6 is ignored, since 10 <
			// 12.
			if (offsetX > -1 || (Math.abs(offsetX) < Math.abs(offsetY) * 2)) {
				downX = x;
				downY = y;
				break;
			}

			int newScrollX = scrollX - offsetX;
			if (offsetX <= -1) {
				if (newScrollX < 0 && newScrollX < -maxOffset) {
					newScrollX = -maxOffset;
				} else if (newScrollX > maxOffset) {
					newScrollX = maxOffset;
				}
				scrollTo(newScrollX, 0);
			}
			break;

		case MotionEvent.ACTION_UP:

			int finalX = 0;
			requestDisallowInterceptTouchEvent(true);
			// With maxOffset at 180 px, a release beyond 144 px snaps open.
			if (scrollX - 0.8 * maxOffset > 0) {
				finalX = maxOffset;
				opened = !opened;
			} else if (-scrollX - 0.8 * maxOffset > 0) {
				finalX = -maxOffset;
				opened = !opened;
			} else {
				opened = false;
				finalX = 0;
			}
			smoothScrollTo(finalX, 0);
			if (listener != null) {
				// 2: opened, 0: closed
				listener.onStateChanged(this,
						finalX != 0 ? 2 : 0);
			}
			downX = x;
			downY = y;
			break;

		default:
			downX = x;
			downY = y;
			break;
		}
	}

	/**
	 * A zero duration makes the next computeScroll jump straight to 0.
	 */
	public void scrollBack() {
		scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 0);// 设置动画时间
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void setButtonText(CharSequence text) {
		((TextView) findViewById(R.id.delete)).setText(text);
	}

	public void setContentView(View view) {
		contentLayout.addView(view);
	}

	public void setOnSlideListener(OnSlideListener listener) {
		this.listener = listener;
	}

}
