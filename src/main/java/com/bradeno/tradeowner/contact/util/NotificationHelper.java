/*
 * Posts a status-bar notification that, when tapped, either opens an activity (showNotification)
 * or sends a broadcast (showBroadcastNotification). Both methods build the same notification and
 * add sound and vibration only when notifyState is non-zero and more than 2000 ms have passed
 * since the last sound. Both then briefly wake the screen with a wake lock, set a red light
 * blinking 1000 ms on and 1000 ms off, and post under the shared id. The two static fields are
 * shared by both methods, so a sound from one silences the other for two seconds.
 */
package com.bradeno.tradeowner.contact.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.galdezo.chlogistics.phone.R;

public class NotificationHelper {
    /**
     * Time in ms of the last sound and vibration; 0 means none yet, which lets the first noisy
     * notification through.
     */
    private static long lastVibrateTime = 0;
    /**
     * Nothing in this class changes it, so every notification and pending intent use the same id,
     * and a new notification replaces the one before it.
     */
    private static int notificationId = 0;

    /**
     * 通知聊天，并跳转
     *
     * @param title   通知气泡上面的title
     * @param text    通知气泡上面的text
     * @param intent  跳转的intent
     */
    public static void showNotification(Context context, CharSequence title, CharSequence text,
                                        Intent intent, int notifyState) {
        NotificationManager mNotific = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // FLAG_UPDATE_CURRENT with the fixed request code reuses one PendingIntent and replaces
        // its extras with those of this intent.
        PendingIntent mPI = PendingIntent
                .getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = mBuilder.setSmallIcon(R.drawable.icon_lujing).
                setColor(Color.parseColor("#EAA935")).
                setTicker(text).
                setWhen(System.currentTimeMillis()).
                setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.micon)).
                setContentTitle(title).
                setContentText(text).
                setContentIntent(mPI).build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知
        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击的时候清楚消息
        // Throttle example: after a sound at t = 10000 ms, a call at t = 11500 (1500 ms later)
        // stays silent, while one at t = 12001 sounds and resets the timer.
        if (0 != notifyState) {
            if (0 == lastVibrateTime
                    || System.currentTimeMillis() - lastVibrateTime > 2000) {
                // Plain assignment replaces whatever defaults the builder set, before vibration
                // and lights are added with |=.
                notification.defaults = Notification.DEFAULT_SOUND;
                lastVibrateTime = System.currentTimeMillis();
                notification.defaults |= Notification.DEFAULT_VIBRATE; // 添加震动

                final long[] Vibrator = new long[]{2000, 1000, 2000, 2000,
                        1000, 2000};
                notification.vibrate = Vibrator;
            }
        }

        // 亮屏
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it on a
        // little longer after the immediate release, so no lock stays held. Acquiring needs the
        // WAKE_LOCK permission.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        if (wl != null) {
            wl.acquire();
            wl.release();
        }

        // Lights are added to every notification, whatever notifyState is.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.RED;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        mNotific.notify(notificationId, notification);
    }

    /***
     * 通知系统广播， 并跳转
     */
    public static void showBroadcastNotification(Context context, CharSequence title, CharSequence text,
                                                 Intent intent, int notifyState) {
        NotificationManager mNotific = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        // Unlike showNotification, tapping sends the intent as a broadcast instead of starting an
        // activity.
        PendingIntent mPI = PendingIntent.getBroadcast(context, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = mBuilder.setSmallIcon(R.drawable.icon_lujing).
                setColor(Color.parseColor("#EAA935")).
                setTicker(text).
                setWhen(System.currentTimeMillis()).
                setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.micon)).
                setContentTitle(title).
                setContentText(text).
                setContentIntent(mPI).build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT; // 常驻通知

        notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击的时候清楚消息
        // 震动, 短信音效

        if (0 != notifyState) {
            // Shares lastVibrateTime with showNotification, so either method's sound mutes the
            // other's for 2000 ms.
            if (0 == lastVibrateTime
                    || System.currentTimeMillis() - lastVibrateTime > 2000) {

                notification.defaults = Notification.DEFAULT_SOUND;
                lastVibrateTime = System.currentTimeMillis();

                notification.defaults |= Notification.DEFAULT_VIBRATE; // 添加震动
                final long[] Vibrator = new long[]{2000, 1000, 2000, 2000,
                        1000, 2000};
                notification.vibrate = Vibrator;
            }
        }

        // 亮屏
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");

        // 取消上一个亮屏
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        // 申请亮屏
        if (wl != null) {
            wl.acquire();
            wl.release();
        }

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.ledARGB = Color.RED;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        // Same id as showNotification, so this replaces any notification posted by either method.
        mNotific.notify(notificationId, notification);
    }

}
