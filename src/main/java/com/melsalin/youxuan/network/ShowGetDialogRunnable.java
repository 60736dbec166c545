/*
 * Posted at the start of a GetTask with showProgress to create a LoadingDialog on the activity and
 * show it. The hide or dismiss runnable closes it later.
 */
package com.melsalin.youxuan.network;

import com.melsalin.youxuan.view.LoadingDialog;

/** 显示dialog */
class ShowGetDialogRunnable implements Runnable {
    final GetTask owner;

    ShowGetDialogRunnable(GetTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog = new LoadingDialog(owner.activity);
        owner.dialog.showSafely();
    }
}
