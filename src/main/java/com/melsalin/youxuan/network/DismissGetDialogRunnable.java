/*
 * Closes and clears a GetTask's loading dialog on the UI thread when the request fails.
 */
package com.melsalin.youxuan.network;

/** 消失dialog */
class DismissGetDialogRunnable implements Runnable {
    final GetTask owner;

    DismissGetDialogRunnable(GetTask getTask) {
        this.owner = getTask;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        // Setting the field to null drops the task's reference to the closed dialog.
        owner.dialog = null;
    }
}
