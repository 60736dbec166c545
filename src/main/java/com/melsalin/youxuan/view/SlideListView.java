/*
 * ListView whose rows slide sideways. On ACTION_DOWN it takes the SlideView from the adapter item
 * under the finger and passes it every following touch event. A touch outside any row resets that
 * SlideView, and the list still handles each event itself.
 */
package com.melsalin.youxuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melsalin.youxuan.model.SlideHolder;

/**
 * 侧滑删除ListView
 */
public class SlideListView extends ListView {
	private SlideView activeSlideView;
	private int touchPosition;

	public SlideListView(Context context) {
		super(context);
	}

	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Recomputed on every event, so a move off the rows gives INVALID_POSITION.
		touchPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY());

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (touchPosition != AdapterView.INVALID_POSITION) {
				// Adapter items must be SlideHolder, or this cast throws.
				SlideHolder holder = (SlideHolder) this
						.getItemAtPosition(touchPosition);
				activeSlideView = holder.slideView;
			}
			break;
		}

		if (activeSlideView != null) {

			if (touchPosition == AdapterView.INVALID_POSITION) {
				activeSlideView.resetPosition();
				return super.onTouchEvent(ev);
			}
			activeSlideView.handleTouch(ev);
		}
		return super.onTouchEvent(ev);
	}

}
