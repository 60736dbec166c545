/*
 * One listener is bound to each list row with that row's position. A long press opens a popup menu
 * with one entry, and choosing it leads to the delete confirmation.
 */
package com.melsalin.youxuan.fragment;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.melsalin.youxuan.util.ContextMenuPopup;

/**
 * 列表条目长按菜单
 *
 */
class ItemLongClickListener implements View.OnLongClickListener {
	final PharmacyAdapter adapter;
	private final int position;

	ItemLongClickListener(PharmacyAdapter pharmacyAdapter, int position) {
		this.adapter = pharmacyAdapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		ContextMenuPopup menu = new ContextMenuPopup(adapter.fragment.context, v, new String[] { "删除" },
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		menu.setOnItemSelectListener(new ConfirmDeleteCallback(this, position));
		// Returning true consumes the long press, so the view does not also treat it as a click.
		return true;
	}
}
