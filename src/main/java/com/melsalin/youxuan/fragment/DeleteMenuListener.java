/*
 * Opens a confirmation dialog when the long-press popup entry is picked. The dialog's delete
 * button gets a DeleteDialogListener carrying this row's position. The cancel button has no
 * listener, so it only closes the dialog.
 */
package com.melsalin.youxuan.fragment;

import android.app.AlertDialog;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.ItemSelectListener;

class DeleteMenuListener implements ItemSelectListener {
	final MelsalinItemLongClickListener longClickListener;
	private final int position;
	
	DeleteMenuListener(MelsalinItemLongClickListener longClickListener,int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}
	@Override
	public void onItemSelected(int index) {
		// The dialog is built on the fragment's context, which is reached through the long-click
		// listener and its adapter.
		AlertDialog.Builder builder=new AlertDialog.Builder(longClickListener.adapter.fragment.context);
		builder.setTitle("提示").setIcon(R.drawable.ic_launcher).setMessage("确定删此条目？")
				.setNegativeButton("取消", null);
		builder.setPositiveButton("删除", new DeleteDialogListener(this,position));
		builder.show();
	}
}
