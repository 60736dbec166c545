/*
 * Receives JPush broadcasts and reacts according to the action. Registration ids, custom messages
 * and plain notification arrivals are only logged. When the user opens a notification, its JSON
 * extras are parsed to choose a screen: a "target" of "sales" opens ConsumeDetails with the sale's
 * pharmacy, total, id and time, and "notify" opens PushMessageDetails with the notification title
 * and the notify id. Any other target, or extras that fail to parse, open nothing.
 */
package com.melsalin.youxuan.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.activity.ConsumeDetails;
import com.melsalin.youxuan.activity.PushMessageDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class MelsaLinJpushReceiver extends BroadcastReceiver {
    /**
     * Looked up on the first broadcast this instance handles and kept for later ones.
     */
    private NotificationManager nm;
    /**
     * Extras of the broadcast being handled, replaced on every onReceive call.
     */
    private Bundle bundle;
    private int pharmacyId;
    private String pharmacyName;
    private String total;
    private int salesId;
    private String salesTime;
    private String target;
    private String notifyId;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        bundle = intent.getExtras();
        Log.d("JPushMessage", "onReceive - " + intent.getAction());


        // Each action is compared with equals called on the constant, so a null action falls
        // through to the final branch.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent
                .getAction())) {
            String regId = bundle
                    .getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPushMessage", "[MelsaLinJpushReceiver] " + "接收Registration Id : "
                    + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
                .getAction())) {
            System.out.println("收到了自定义消息,消息内容是：" + bundle
                    .getString(JPushInterface.EXTRA_MESSAGE));


            // Custom-message extras are only printed here; nothing is parsed or launched.
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            System.out.println("data" + data);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                .getAction())) {
            System.out.println("收到了通知");

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                .getAction())) {
            System.out.println("用户点击打开了通知");
            // The title becomes the "content" extra of PushMessageDetails below.
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            System.out.println("message = " + message);
            System.out.println("data = " + data);
            JSONObject json = null;
            try {
                json = new JSONObject(data);
                // getString and getInt throw JSONException when a key is missing or cannot be
                // converted, which jumps to the catch and launches nothing.
                target = json.getString("target");
                System.out.println("target =    " + target );
                if ("sales".equals(target)){
                    pharmacyId = json.getInt("pharmacyId");
                    pharmacyName = json.getString("pharmacy");
                    total = json.getString("total");
                    salesId = json.getInt("salesId");
                    salesTime = json.getString("salesTime");
                    Intent detailsIntent = new Intent(context, ConsumeDetails.class);
                    detailsIntent.putExtra("pharmacyId", pharmacyId);
                    detailsIntent.putExtra("storeName", pharmacyName);
                    detailsIntent.putExtra("salesId", salesId);
                    detailsIntent.putExtra("totalMoney", total);
                    // A sale reached from a notification always opens with salesState false.
                    detailsIntent.putExtra("salesState", false);
                    detailsIntent.putExtra("date", salesTime);
                    // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK,
                    // since there is no activity task to join.
                    detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailsIntent);
                }else if ("notify".equals(target)){
                    notifyId = json.getString("id");
                    Intent detailsIntent = new Intent(context, PushMessageDetails.class);
                    detailsIntent.putExtra("content", title);
                    detailsIntent.putExtra("notifyId", notifyId);
                    // If PushMessageDetails is already in the task, CLEAR_TOP closes the
                    // activities above it instead of stacking another copy on top.
                    detailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(detailsIntent);
                }



            } catch (JSONException e) {
                // Malformed extras are swallowed here, and the user's tap then opens no screen.
                json = new JSONObject();
            }
        } else {
            Log.d("JPushMessage", "Unhandled intent - " + intent.getAction());
        }
    }

}
