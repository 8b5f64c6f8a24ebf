/*
 * Each start that carries an intent builds a new XmppConnection from the intent's operatorId and
 * password extras and stores it in the shared AppConstants.xmppConnection field, which other code
 * such as the alarm receiver reads. It then runs ConnectTask on a new thread. A static partial
 * wake lock is created only while the field is null. onDestroy releases the lock if it is held and
 * clears the field, so the next start creates a fresh lock.
 */
package com.bradeno.tradeowner.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.bradeno.tradeowner.common.session.LogUtils;
import com.bradeno.tradeowner.common.store.AppConstants;

public class XmppService extends Service {
	public static String SERVER_HOST = "im.chat-host.example";
	public static String CONFERENCE_HOST = "conference.im.chat-host.example";

	private static PowerManager.WakeLock wakeLock = null;
	private String wakeLockTag = "XmppService";
	String operatorId;
	String password;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		LogUtils.info("推送服务起来！");
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
			// With reference counting off, one release frees the lock however many acquires came
			// before. acquire(30 * 1000) holds it for at most 30 seconds.
			wakeLock.setReferenceCounted(false);
			wakeLock.acquire(30 * 1000);
		}
		if (intent != null) {
			operatorId = intent.getStringExtra("operatorId");
			password = intent.getStringExtra("password");
			AppConstants.xmppConnection = new XmppConnection("voice.chat-host.example", 5681, SERVER_HOST, operatorId,
					password, XmppService.this);
			new Thread(new ConnectTask(this)).start();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.info("推送服务销毁！");
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		}
		wakeLock = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// The default onStartCommand calls the deprecated onStart, where the real work happens.
		// START_NOT_STICKY keeps the system from recreating the service after killing it.
		return Service.START_NOT_STICKY;
	}

}
