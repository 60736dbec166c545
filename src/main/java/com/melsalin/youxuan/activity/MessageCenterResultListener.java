/*
 * Result callback for MessageCenter that parses a reply and reads its state and msg fields without
 * taking further action; a null reply is skipped, and malformed JSON only prints a stack trace.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCenterResultListener implements ResultCallback {

    final MessageCenter messageCenter;

    MessageCenterResultListener(MessageCenter messageCenter){
        this.messageCenter=messageCenter;
    }
    @Override
    public void onResult(String result) {
        if(result!=null){
            try {
                JSONObject json=new JSONObject(result);
               int state=json.getInt("state");
                String msg=json.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
