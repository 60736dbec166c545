/*
 * Runnable that shows a LoadingDialog, posted to the UI thread by showSafely.
 */
package com.melsalin.youxuan.view;

class ShowDialogTask implements Runnable {
    final LoadingDialog dialog;

    ShowDialogTask(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
