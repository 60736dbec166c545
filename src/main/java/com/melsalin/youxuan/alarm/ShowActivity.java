/*
 * Shows the reminder screen for one alarm, with the drug name, the dosage with its unit and the
 * remarks taken from the launching intent, and plays a looping ringtone. If
 * AlarmScheduler.daysUntil reports 0 for the intent's endTime, the alarms for that id are
 * cancelled and the screen closes without sound. The ringtone comes from the pref_alarm_ringtone
 * preference and falls back to the system default alarm sound. onDestroy releases the player and
 * the wake lock that AlarmReceiver acquired.
 */
package com.melsalin.youxuan.alarm;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.PrefsUtil;

public class ShowActivity extends Activity
{
    /**
     * Stays null when onCreate exits early or the ringtone cannot be opened, which is why
     * onDestroy checks it.
     */
    MediaPlayer player;
    
    private TextView drugNameView;
    private TextView dosageView;
    private TextView remarkView;
    private ImageButton knowButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_show);
        
        drugNameView = (TextView) findViewById(R.id.tv_drug_name);
        dosageView = (TextView) findViewById(R.id.tv_dosage);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        knowButton = (ImageButton) findViewById(R.id.ib_know);
        
        int id = getIntent().getIntExtra("id", -1);
        
        // 剩余天数为0时取消该闹钟
        if (0 == AlarmScheduler.daysUntil(getIntent().getLongExtra("endTime",
                0L)))
        {
            AlarmScheduler.cancelAlarms(getApplicationContext(), id, id);
            Log.e("----------------ShowActivity--------取消了--------------",
                    id + "");
            // Returning straight after finish keeps the rest of onCreate from playing sound, and
            // onDestroy still runs and releases the wake lock.
            finish();
            return;
        }
        Uri uri = Uri.parse(PrefsUtil.getString(getApplicationContext(),
                "pref_alarm_ringtone", RingtoneManager.getDefaultUri(
                        RingtoneManager.TYPE_ALARM).toString()));
        player = MediaPlayer.create(getApplicationContext(), uri);
        // Looping keeps the sound playing until it is stopped explicitly; a silent or missing
        // ringtone gives no player.
        if (player != null)
        {
            player.setLooping(true);
            player.start();
        }
        
        drugNameView.setText(getIntent().getStringExtra("drugName"));
        // Dosage and unit are joined with no space, so 2 and "pills" show as "2pills", and a
        // missing dosage extra shows as -1.
        dosageView.setText(getIntent().getIntExtra("dosage", -1)
                + getIntent().getStringExtra("unit"));
        remarkView.setText(getIntent().getStringExtra("remarks"));
        knowButton.setOnClickListener(new StopClickListener(this));
    }
    
    @Override
    protected void onDestroy()
    {
        // 释放cpu锁
        WakeLockHelper.release();

        // However the screen closes, the sound stops with it.
        if (player != null)
        {
            player.release();
        }
        super.onDestroy();
    }
    
}
