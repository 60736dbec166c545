/*
 * Runnable that dismisses a LoadingDialog only while it is showing, so a second dismiss does
 * nothing.
 */
package com.melsalin.youxuan.view;

class DismissDialogTask implements Runnable {
    final LoadingDialog dialog;

    DismissDialogTask(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
