/*
 * Schedules and cancels a daily wake-up broadcast to AlarmNotifire. Both methods build the same
 * intent, with the same target class and request code 0, so cancelAlarm matches the alarm that
 * setAlarm registered.
 */
package com.fenmero.hunterman;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler
{
	public static void setAlarm(Context mContext)
	{
		AlarmManager aManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent mIntent = new Intent(mContext, AlarmNotifire.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(mContext, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, 30);
		// The first trigger is one day plus 30 seconds from now, and it then repeats roughly
		// daily. For example, a call at 09:00:00 first fires near 09:00:30 the next day. Inexact
		// repeating lets the system batch the alarm, and RTC_WAKEUP wakes the device.
		aManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, (calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY), AlarmManager.INTERVAL_DAY, pIntent);
	}
	   
	public static void cancelAlarm(Context mContext)
	{
		AlarmManager aManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent mIntent = new Intent(mContext, AlarmNotifire.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(mContext, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		aManager.cancel(pIntent);
	}
}
