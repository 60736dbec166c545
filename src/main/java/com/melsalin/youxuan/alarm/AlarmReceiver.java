/*
 * Keeps the CPU awake when a reminder broadcast arrives, then starts ShowActivity with the
 * reminder's details copied from the broadcast into its intent. ShowActivity releases this wake
 * lock in onDestroy.
 */
package com.melsalin.youxuan.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // 请求cpu锁
        WakeLockHelper.acquire(context);
        Intent intentAlarmReceive = new Intent(context, ShowActivity.class);
        // A receiver's context has no activity task, so FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from it.
        intentAlarmReceive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentAlarmReceive.putExtra("id", intent.getIntExtra("id", -1));
        intentAlarmReceive.putExtra("endTime", intent.getLongExtra("endTime", -1));
        intentAlarmReceive.putExtra("drugName", intent.getStringExtra("drugName"));
        intentAlarmReceive.putExtra("dosage", intent.getIntExtra("dosage", -1));
        intentAlarmReceive.putExtra("unit", intent.getStringExtra("unit"));
        intentAlarmReceive.putExtra("remarks", intent.getStringExtra("remarks"));
        context.startActivity(intentAlarmReceive);
    }
}
