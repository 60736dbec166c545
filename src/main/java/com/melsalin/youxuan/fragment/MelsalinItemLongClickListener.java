/*
 * On a long press, shows a popup anchored to the pressed row that has a single 删除 entry. Picking
 * it passes the row position on to a DeleteMenuListener.
 */
package com.melsalin.youxuan.fragment;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.melsalin.youxuan.util.ContextMenuPopup;

class MelsalinItemLongClickListener implements View.OnLongClickListener {

	final MelsalinAdapter adapter;
	private final int position;

	MelsalinItemLongClickListener(MelsalinAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		new ContextMenuPopup(adapter.fragment.context, v,
				new String[] { "删除" }, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
				.setOnItemSelectListener(new DeleteMenuListener(this,position));
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}

}
