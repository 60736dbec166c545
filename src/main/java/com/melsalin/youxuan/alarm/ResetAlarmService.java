/*
 * Runs once when it is created: it loads every stored reminder, passes each one whose isOpen is
 * true to AlarmScheduler.scheduleAlarms, and then stops itself.
 */
package com.melsalin.youxuan.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * 重启系统后，设置所开的提醒。
 */
public class ResetAlarmService extends Service
{
    String TAG = "com.melsalin.youxuan.alarm.ResetAlarmService";
    
    private AlarmDao alarmDao;
    
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        alarmDao = new AlarmDao(getApplicationContext());
        List<Alarm> alarmList = alarmDao.getAll();
        for (Alarm alarm : alarmList)
        {
            if (alarm.isOpen())
            {
                Log.e(TAG, "开机启动后重新设置闹钟");
                AlarmScheduler.scheduleAlarms(getApplicationContext(), alarm);
            }
        }
        // The service stops as soon as the loop finishes, so it does its work once per creation
        // and holds no running state.
        stopSelf();
    }
    
}
