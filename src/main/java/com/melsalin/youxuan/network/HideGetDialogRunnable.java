/*
 * Posted after a successful GetTask to close the loading dialog that ShowGetDialogRunnable
 * created, and then to drop the reference to it.
 */
package com.melsalin.youxuan.network;

/** 隐藏dialog */
class HideGetDialogRunnable implements Runnable {
    final GetTask owner;

    HideGetDialogRunnable(GetTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismissSafely();
        owner.dialog = null;
    }
}
