/*
 * Starts a background thread that holds a wake lock for a given number of seconds, and schedules
 * or cancels a repeating RTC_WAKEUP alarm that fires the given PendingIntent.
 */
package com.business.wakeup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a wake lock for a period of time and manages a repeating alarm.
 */
public class AlarmHelper {
	/**
	 * Holds the last intent passed to startRepeating; cancelRepeating cancels only that one and
	 * does nothing if none was set.
	 */
	private PendingIntent pendingIntent;
	private long intervalMillis = 1000 * 60 * 5; // 5 minutes

	public void holdWakeLock( Context context, int waitTimeSec ) {
		PowerManager powerManager = (PowerManager) context.getSystemService( Context.POWER_SERVICE );
		new WakeLockThread(this,powerManager,waitTimeSec).start();

	}

	public void startRepeating( Context context, PendingIntent pendingIntent ) {
		this.pendingIntent = pendingIntent;
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
		// The first alarm fires one interval from now, then every 300000 ms after that.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, intervalMillis, pendingIntent);

	}

	/**
	 * Removes the repeating alarm.
	 */
	public void cancelRepeating( Context context ) {
		if ( pendingIntent != null ) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
			alarmManager.cancel( pendingIntent );
		}
	}
}
