/*
 * Applies clear-all results on the thread this handler was created on. what 1 empties and
 * refreshes the platform fragment, what 2 does the same for the pharmacy fragment, and other codes
 * go only to the default handling.
 */
package com.melsalin.youxuan.activity;

import android.os.Handler;
import android.os.Message;

class MessageCenterHandler extends Handler {
    final MessageCenter messageCenter;

    MessageCenterHandler(MessageCenter messageCenter) {
        this.messageCenter = messageCenter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what== 1) {//删除平台消息全部
            messageCenter.platformFragment.clearMessages();
            messageCenter.platformFragment.refreshAdapter();
        } else if (msg.what == 2) {//删除药店消息全部
            messageCenter.pharmacyFragment.clearMessages();
            messageCenter.pharmacyFragment.refreshAdapter();
        }
        super.handleMessage(msg);
    }
}
