/*
 * Long-press handler that shows a one-item "删除" popup anchored at the row and hands the choice to
 * ClockDeleteListener.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.view.ViewGroup;

import com.melsalin.youxuan.util.ContextMenuPopup;

class ClockItemLongClick implements View.OnLongClickListener {
	final ClockAdapter adapter;

	ClockItemLongClick(ClockAdapter clockAdapter, int index) {
		this.adapter = clockAdapter;
		this.position = index;
	}
	//长按删除
	@Override
	public boolean onLongClick(View view) {
		ContextMenuPopup popup =
				new ContextMenuPopup(
						adapter.activity.getApplicationContext(),
						view,
						new String[] {"删除"},
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				);

		popup.setOnItemSelectListener(new ClockDeleteListener(this, position));
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}

	private final int position;
}
