/*
 * Schedules daily repeating medication reminders as broadcasts to AlarmReceiver through
 * AlarmManager. scheduleAlarms turns the six time strings of an Alarm into setAlarm calls, one per
 * request code from id to id+5, and each setAlarm puts the drug details into the Intent extras.
 * cancelAlarms rebuilds PendingIntents for a range of request codes with the same receiver
 * component, and AlarmManager matches these to the scheduled ones whatever their extras. daysUntil
 * counts the whole days left until an end time.
 */
package com.melsalin.youxuan.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 闹钟调度类
 *
 */
public class AlarmScheduler{
	
	 /**
	  * 距结束时间的天数（按东八区当天零点计算），最小为 0
	  */
	public static int daysUntil(long endTime) {
		// Integer division drops the remainder. An endTime 36 hours past the computed midnight
		// gives 1, and an end more than a day in the past gives a negative day, which is clamped
		// to 0.
		Calendar startDate = Calendar.getInstance();  
		startDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        startDate.set(Calendar.HOUR_OF_DAY, 0);  
        startDate.set(Calendar.MINUTE, 0);  
        startDate.set(Calendar.SECOND, 0);  
        startDate.set(Calendar.MILLISECOND, 0);  
        int day = (int)((endTime - startDate.getTimeInMillis()) / (1000 * 60 * 60 * 24)); 
        Log.e("------------day-----------",day+"");
		return day >= 0 ? day : 0;

	}
	/**
	 * 取消 startId 到 endId（含）的闹钟
	 */
	public static void cancelAlarms(Context context,int startId,int endId){
		// The range includes both ends, so passing id and id+5 clears every slot scheduleAlarms
		// set for one reminder. A PendingIntent matches on request code and component, not on
		// extras, so a bare Intent is enough here.
		for(int i=startId;i<=endId;i++){
			PendingIntent sender = PendingIntent.getBroadcast(
					context, i, new Intent(context,AlarmReceiver.class), 0);
			AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(sender);
			Log.e("-----取消了闹铃- remindInfo2.getId()--------",(i)+"");


		}

	}
	/**
	 * 设置闹铃，每天在 hour:minute 重复
	 */
	 public static void setAlarm(Context context,int id,int hour,int minute,long endTime,
			 String drugName,int desageCount ,String unit,String remarks){
	        // The first trigger is today at hour:minute in GMT+8. If that moment has passed, it
	        // moves one day on, so at 09:30 a slot of 8:00 first fires tomorrow at 8:00.
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
	        calendar.setTimeInMillis(System.currentTimeMillis());
	        calendar.set(Calendar.HOUR_OF_DAY, hour);
	        calendar.set(Calendar.MINUTE, minute);
	        calendar.set(Calendar.SECOND, 0);
	        calendar.set(Calendar.MILLISECOND, 0);
	      //今天的时间已过，则从明天开始
	        if(calendar.getTimeInMillis() < System.currentTimeMillis()){
	        	calendar.add(Calendar.DATE,1);
	        }
	        Intent intent = new Intent(context, AlarmReceiver.class);
	        intent.putExtra("id", id);  
	        intent.putExtra("endTime", endTime);
	        intent.putExtra("drugName", drugName);
	        intent.putExtra("dosage", desageCount);
	        intent.putExtra("unit", unit);
	        intent.putExtra("remarks", remarks);
	        intent.putExtra("dosage", desageCount);
	        // Lets the broadcast reach the app even while the app is in the stopped state.
	        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
	        // The request code id keeps each slot's alarm separate. FLAG_UPDATE_CURRENT gives a
	        // PendingIntent that already exists for this id the new extras of an edited reminder.
	        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	        // The alarm repeats every day with no stop time; endTime only travels in the extras
	        // for the receiver to use.
	        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
			Log.e("设置闹钟的时间为：",hour+":"+minute+"    id = "+id);


	    }
	    /**
	     * 设置闹钟
	     * @param alarm 提醒信息，"#" 表示该时间未设置，此时沿用第一个时间（默认 8:00）
	     */
	    public static void scheduleAlarms(Context context,Alarm alarm) {
			int id = alarm.getId();
			String drugName = alarm.getName();
			int desageCount = alarm.getDosage();
			String unit = alarm.getUnit();
			String remarks = alarm.getRemarks();
			long endTime = alarm.getEndTime();
	        int firstHour = 8;
	        int firstMinute = 0;
	        int hour;
	        int minute;
	        // Slot 1 is scheduled only when it is set. Its time, or 8:00 if it is "#", becomes the
	        // fallback for slots 2 to 6, which are always scheduled, so for "21:15" with time2
	        // "#", id+1 also fires at 21:15. A time without ":" throws
	        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException,
	        // which leaves the later slots unscheduled.
	        if(!"#".equals(alarm.getTime1())){
	        	String[] time = alarm.getTime1().split(":");
	        	firstHour = hour = Integer.parseInt(time[0]);
	        	firstMinute = minute = Integer.parseInt(time[1]);
	        	setAlarm(context, id, hour, minute, endTime, drugName, desageCount, unit, remarks);
	        }
	        if(!"#".equals(alarm.getTime2())){
	        	String[] time = alarm.getTime2().split(":");
	        	hour = Integer.parseInt(time[0]);
	        	minute = Integer.parseInt(time[1]);
	        	setAlarm(context, id+1, hour, minute, endTime, drugName, desageCount, unit, remarks);
	        }else{
	        	setAlarm(context, id+1, firstHour, firstMinute, endTime, drugName, desageCount, unit, remarks);
	        }
	        if(!"#".equals(alarm.getTime3())){
	        	String[] time = alarm.getTime3().split(":");
	        	hour = Integer.parseInt(time[0]);
	        	minute = Integer.parseInt(time[1]);
	        	setAlarm(context, id+2, hour, minute, endTime, drugName, desageCount, unit, remarks);
	        }else{
	        	setAlarm(context, id+2, firstHour, firstMinute, endTime, drugName, desageCount, unit, remarks);
	        }
	        if(!"#".equals(alarm.getTime4())){
	        	String[] time = alarm.getTime4().split(":");
	        	hour = Integer.parseInt(time[0]);
	        	minute = Integer.parseInt(time[1]);
	        	setAlarm(context, id+3, hour, minute, endTime, drugName, desageCount, unit, remarks);
	        }else{
	        	setAlarm(context, id+3, firstHour, firstMinute, endTime, drugName, desageCount, unit, remarks);
	        }
	        if(!"#".equals(alarm.getTime5())){
	        	String[] time = alarm.getTime5().split(":");
	        	hour = Integer.parseInt(time[0]);
	        	minute = Integer.parseInt(time[1]);
	        	setAlarm(context, id+4, hour, minute, endTime, drugName, desageCount, unit, remarks);
	        }else{
	        	setAlarm(context, id+4, firstHour, firstMinute, endTime, drugName, desageCount, unit, remarks);
	        }
	        if(!"#".equals(alarm.getTime6())){
	        	String[] time = alarm.getTime6().split(":");
	        	hour = Integer.parseInt(time[0]);
	        	minute = Integer.parseInt(time[1]);
	        	setAlarm(context, id+5, hour, minute, endTime, drugName, desageCount, unit, remarks);
	        }else{
	        	setAlarm(context, id+5, firstHour, firstMinute, endTime, drugName, desageCount, unit, remarks);
	        }
	    }
}
