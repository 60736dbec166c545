/*
 * Worker-thread task that clears all platform messages. It sends a delete-all request for
 * notifyType 1 with the user's code, then posts message 1 to MessageCenter's handler, which clears
 * and refreshes the platform fragment on the handler's thread.
 */
package com.melsalin.youxuan.activity;

import android.os.Message;

import com.melsalin.youxuan.network.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ClearPlatformMessagesTask implements Runnable {
    final ClearMessagesConfirmListener owner;

    ClearPlatformMessagesTask(ClearMessagesConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Nothing is sent when the platform list is empty.
        if (owner.owner.messageCenter.platformFragment.count != 0) {
            System.out.println("点击了平台消息");

            owner.owner.messageCenter.netManager = TaskDispatcher
                .getInstance(owner.owner.messageCenter.getApplicationContext());
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("info",
                "{notifyType:1,userCode:'" + owner.owner.messageCenter.userCode + "'}"));
            owner.owner.messageCenter.netManager.get(
                "http://cloud.example/weixinManager/notify/deleteNotificationAll",
                params, owner.owner.messageCenter.dataCallback, true, owner.owner.messageCenter);

            // The fragment is changed through the handler, not here, because this code runs on a
            // separate thread from the one that owns the views.
            Message message = new Message();
            message.what = 1;
            owner.owner.messageCenter.handler.sendMessage(message);
        }
    }
}
