/*
 * Any intent delivered here starts ResetAlarmService; the action is not inspected.
 */
package com.melsalin.youxuan.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 开机完成后启动ResetAlarmService，重新设置所开的提醒。
 */
public class BootReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        context.startService(new Intent(context, ResetAlarmService.class));
    }
}
