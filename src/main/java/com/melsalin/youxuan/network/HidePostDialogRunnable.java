/*
 * Posted after a successful PostTask request to close its loading dialog and drop the reference to
 * it.
 */
package com.melsalin.youxuan.network;

/**
 * 隐藏dialog
 * 
 */
class HidePostDialogRunnable implements Runnable {
	final PostTask owner;

	HidePostDialogRunnable(PostTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dialog.dismissSafely();
		owner.dialog = null;
	}
}
