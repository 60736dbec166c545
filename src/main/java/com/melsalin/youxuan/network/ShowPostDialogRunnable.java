/*
 * Creates and shows a PostTask's LoadingDialog on the UI thread. The hide or dismiss runnable that
 * is queued afterward closes it.
 */
package com.melsalin.youxuan.network;

import com.melsalin.youxuan.view.LoadingDialog;

/**
 * 显示dialog
 * 
 */
class ShowPostDialogRunnable implements Runnable {
	final PostTask owner;

	ShowPostDialogRunnable(PostTask post) {
		this.owner = post;
	}

	@Override
	public void run() {
		owner.dialog = new LoadingDialog(owner.activity);
		owner.dialog.showSafely();
	}
}
