/*
 * Runs when the entry in the long-press menu is picked and asks the user to confirm the delete in
 * a dialog. Only the positive button passes the captured list position on to
 * DeleteConfirmListener.
 */
package com.melsalin.youxuan.fragment;

import android.app.AlertDialog;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.ItemSelectListener;

/**
 * 确认是否删除
 *
 */
class ConfirmDeleteCallback implements ItemSelectListener {
	/**
	 * Kept non-private so that DeleteConfirmListener can reach the adapter and the fragment
	 * through it.
	 */
	final ItemLongClickListener owner;
	private final int position;

	ConfirmDeleteCallback(ItemLongClickListener itemLongClickListener, int position) {
		this.owner = itemLongClickListener;
		this.position = position;
	}

	@Override
	public void onItemSelected(int index) {
		// The selected index is not read, because the menu built in ItemLongClickListener has one
		// entry.
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.adapter.fragment.context);
		builder.setTitle("提示").setIcon(R.drawable.ic_launcher).setMessage("确定删此条目？").setNegativeButton("取消", null);
		builder.setPositiveButton("删除", new DeleteConfirmListener(this, position));
		builder.show();
	}
}
