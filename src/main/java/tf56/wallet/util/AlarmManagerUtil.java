/*
 * Schedules and cancels a wake-up broadcast of ACTION_ALARM_BROADCAST. setAlarm creates the
 * PendingIntent and stores it in the static alarmIntent, which setAlarmTime and cancelAlarm reuse,
 * so setAlarm must run first.
 */
package tf56.wallet.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradeno.baselib.utils.LogUtil;

/**
 * Description:AlarmManagerUtil 用于开启系统定时器，定时发广播，提供了两种不同类型定时器， 一次性定时器，重复触发定时器
 */
public class AlarmManagerUtil {
	public static final String ACTION_ALARM_BROADCAST = "tf56.wallet.broadcast.AlarmBroadcast";
	public static PendingIntent alarmIntent = null;
	public static Intent broadcastIntent = new Intent(ACTION_ALARM_BROADCAST);
	public static String TAG = "AlarmManagerUtil.class";

	/**
	 * 设置一次性触发定时器，使用 setAlarm 创建的 PendingIntent
	 */
	@SuppressLint("NewApi")
	public static void setAlarmTime(Context context, long timeInMillis) {
		LogUtil.LOGD(TAG, "setAlarmTime定时广播");
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= 19) {
			// Fires once at now plus timeInMillis, e.g. 60000 means one minute from now; below API
			// 19 this method schedules nothing.
			am.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInMillis, 0, alarmIntent);
		}
	}

	/**
	 * 取消定时器
	 */
	public static void cancelAlarm(Context context) {
		LogUtil.LOGD(TAG, "cancelAlarm定时广播");
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent);
	}

	@SuppressLint("NewApi")
	/**
	 * 设置定时器，API 19 以下为重复触发
	 */
	public static void setAlarm(Context context, int type, long timeInMillis) {
		LogUtil.LOGD(TAG, "setAlarm定时广播");
		AlarmManager am = (AlarmManager) (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The request code is type, and FLAG_CANCEL_CURRENT replaces any earlier PendingIntent
		// with the same code.
		alarmIntent = PendingIntent.getBroadcast(context, type, broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		if (Build.VERSION.SDK_INT >= 19) {
			am.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + timeInMillis, 0, alarmIntent);
		} else {
			// Before API 19 the alarm repeats, starting now, at an interval of timeInMillis
			// instead of firing once.
			am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), timeInMillis, alarmIntent);
		}
	}
}
