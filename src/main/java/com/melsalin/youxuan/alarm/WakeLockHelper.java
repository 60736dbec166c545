package com.melsalin.youxuan.alarm;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

class WakeLockHelper
{
    /**
     * Static, so one lock is shared by AlarmReceiver and ShowActivity. acquire does nothing while
     * a lock is held, so repeated alarms hold at most one; release clears it for the next acquire.
     */
    private static PowerManager.WakeLock wakeLock;
    
    /**
     * Releases CPU wake lock currently held by the phone
     */
    static void release()
    {
        Log.d("AlarmWakeLock", "Releasing cpu wake lock");
        if (null != wakeLock)
        {
            wakeLock.release();
            wakeLock = null;
        }
    }
    
    /**
     * Acquires CPU wake lock to avoid going to sleep
     * 
     * @see WakeLockHelper#release()
     */
    static void acquire(Context context)
    {
        Log.d("AlarmWakeLock", "Acquiring cpu wake lock");
        if (null == wakeLock)
        {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "AlarmWakeLock");
            // With no timeout, the lock is kept until release() is called.
            wakeLock.acquire();
        }
    }
}
