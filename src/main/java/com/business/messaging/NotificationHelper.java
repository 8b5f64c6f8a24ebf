/*
 * Builds and posts a high-importance notification that sends the given Intent as a broadcast when
 * tapped, with LED lights. When alert is non-zero, it also adds sound and vibration, limited to
 * one alert per two seconds. A counter shared across calls gives each notification its own id and
 * PendingIntent request code. A full wake lock is acquired just before posting and released just
 * after.
 */
package com.business.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
	/**
	 * Incremented after each notify and also used as the PendingIntent request code, so a new
	 * notification does not replace an earlier one's intent.
	 */
	private static int notificationId = 0;
	/**
	 * Time of the last sounded alert, where 0 means none yet. If the last alert was at 10000 and a
	 * call comes at 11500, the gap of 1500 is not over 2000, so that notification is silent.
	 */
	private static long lastVibrateTime = 0;
	private static final String CHANNEL_ID = "push_message";

	public static void showNotification(Context context, CharSequence title, CharSequence text, Intent intent, int alert) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// API 26+ shows a notification only on a channel, and API 31+ wants the PendingIntent's mutability stated
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
		}
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Both icons are looked up by drawable name at run time, so renaming those resources is
		// not caught at compile time.
		Notification notification = notificationBuilder.setSmallIcon(context.getResources().getIdentifier("icon_lujing", "drawable", context.getPackageName())).setColor(Color.parseColor("#EAA935")).setTicker(text).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("micon", "drawable", context.getPackageName()))).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent).build();
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		// sound and vibration at most once every 2 seconds
		if (alert != 0 && (lastVibrateTime == 0 || System.currentTimeMillis() - lastVibrateTime > 2000)) {
			notification.defaults = Notification.DEFAULT_SOUND;
			lastVibrateTime = System.currentTimeMillis();
			notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
			notification.vibrate = new long[]{2000L, 1000L, 2000L, 2000L, 1000L, 2000L};
		}
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired just before notify.
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.FULL_WAKE_LOCK, "");
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (wakeLock != null) {
			wakeLock.acquire();
		}
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.ledARGB = 0xFFFF0000;
		notification.ledOnMS = 1000;
		notification.ledOffMS = 1000;
		notificationManager.notify(notificationId++, notification);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
