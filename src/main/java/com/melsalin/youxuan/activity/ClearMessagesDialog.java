/*
 * Runnable that shows a confirm dialog for clearing all messages in MessageCenter; run must
 * execute on the main thread, because it shows a dialog.
 */
package com.melsalin.youxuan.activity;

import android.app.AlertDialog;

import com.melsalin.youxuan.R;

class ClearMessagesDialog implements Runnable {
    final MessageCenter messageCenter;

    ClearMessagesDialog(MessageCenter messageCenter) {
        this.messageCenter = messageCenter;
    }

    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
            messageCenter);
        builder.setTitle("提示").setIcon(R.drawable.ic_launcher)
            .setMessage("确定清空所有消息？")
            .setNegativeButton("取消", null);
        // Confirming hands off to ClearMessagesConfirmListener; the negative button has no
        // listener, so it only closes the dialog.
        builder.setPositiveButton("确定",new ClearMessagesConfirmListener(this));

        builder.show();
    }
}
