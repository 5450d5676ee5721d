/*
 * Posts a notification with the default sound each time the scheduled broadcast arrives. Tapping
 * it opens MenuActivity, bringing an existing instance to the top instead of stacking a new one,
 * and the notification then clears itself.
 */
package com.fenmero.hunterman;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmNotifire extends BroadcastReceiver 
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		String message = "Hey, Hunter man! Let's do hunting.";
		
		Intent mIntent = new Intent(context, MenuActivity.class);
		Notification notification = new Notification(R.drawable.icon, "Let's do play \"Hunter Man\".", System.currentTimeMillis());
		
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		// FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and updates it, rather
		// than creating a second one.
		PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		
		notification.setLatestEventInfo(context, "Hunter Man", message, pi);
		// Because the id is always 0, each alarm replaces the previous notification instead of
		// adding another.
		mManager.notify(0, notification);
		
	}
	
}
