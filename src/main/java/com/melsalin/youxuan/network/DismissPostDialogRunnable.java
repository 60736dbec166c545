/*
 * Closes and clears a PostTask's loading dialog on the UI thread after a failed request.
 */
package com.melsalin.youxuan.network;

/**
 *消失dialog
 * 
 */
class DismissPostDialogRunnable implements Runnable {
	final PostTask owner;

	DismissPostDialogRunnable(PostTask post) {
		this.owner = post;
	}

	@Override
	public void run() {
		owner.dialog.dismissSafely();
		owner.dialog = null;
	}
}
