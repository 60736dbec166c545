/*
 * Positive-button handler of the clear-all dialog that deletes every message in whichever
 * MessageCenter tab is visible. The platform tab's work runs on a new thread through
 * ClearPlatformMessagesTask, while the pharmacy tab's request is made here. Both paths send a
 * server delete request and then post a numbered message that MessageCenterHandler turns into
 * clearing the local list.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;
import android.os.Message;

import com.melsalin.youxuan.network.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ClearMessagesConfirmListener implements DialogInterface.OnClickListener{
    final ClearMessagesDialog owner;
    ClearMessagesConfirmListener(ClearMessagesDialog owner){
        this.owner=owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the visible fragment is cleared; if neither is visible the click does nothing.
        if (owner.messageCenter.platformFragment.isVisible()) {
            new Thread(new ClearPlatformMessagesTask(this)).start();
        } else if (owner.messageCenter.pharmacyFragment.isVisible()) {
            // An empty pharmacy list (count 0) skips both the request and the local clear.
            if (owner.messageCenter.pharmacyFragment.count != 0) {
                System.out.println("点击了药店消息");

                owner.messageCenter.netManager = TaskDispatcher
                    .getInstance(owner.messageCenter.getApplicationContext());
                List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
                // notifyType 2 selects pharmacy messages, where the platform path uses 1.
                params.add(new BasicNameValuePair("info",
                    "{notifyType:2,userCode:'" + owner.messageCenter.userCode + "'}"));
                owner.messageCenter.netManager.get(
                    "http://cloud.example/weixinManager/notify/deleteNotificationAll",
                    params, owner.messageCenter.dataCallback, true, owner.messageCenter);

                Message message = new Message();
                // what 2 tells MessageCenterHandler to clear the pharmacy fragment.
                message.what = 2;
                owner.messageCenter.handler.sendMessage(message);
            }
        }
    }
}
