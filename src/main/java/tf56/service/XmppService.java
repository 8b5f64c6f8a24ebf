/*
 * A service that, on each start with an intent, builds a new PushClient from the "operatorId" and
 * "password" extras. It stores that client in AppConfig.pushClient, where the alarm receiver can
 * check it, and runs PushConnectTask on a new thread. A static partial wake lock with a 30-second
 * timeout is taken on the first start, then released and cleared in onDestroy.
 */
package tf56.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import tf56.c.Logger;
import tf56.domain.AppConfig;
import tf56.message.PushClient;

public class XmppService extends Service {

	private String TAG = "XmppService";

	/**
	 * 锁的持有
	 */
	private static PowerManager.WakeLock wakeLock = null;

	String operatorId;
	String password;

	public static String IM_HOST = "im.freight.example";
	public static String CONFERENCE_HOST = "conference.im.freight.example";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		Logger.log("推送服务起来！");

		// Created only when no lock object exists; because it is static, a new one is made only
		// after onDestroy has cleared the old one.
		if (wakeLock == null) {
			// 增加锁
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
			wakeLock.setReferenceCounted(false);
			// 设置锁的过期时间
			wakeLock.acquire(30 * 1000L);
		}

		// A null intent returns early, before any client is built, and leaves AppConfig.pushClient
		// as it was.
		if (intent != null) {
			operatorId = intent.getStringExtra("operatorId");
			password = intent.getStringExtra("password");
		}
		else
			return;
		// Each start replaces the shared client object; the server host, port 5681 and IM host are
		// fixed in this code.
		AppConfig.pushClient = new PushClient("voice.freight.example", 5681, IM_HOST,
				operatorId, password, this);
		
		
		new Thread(new PushConnectTask(this)).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.log("推送服务销毁！");
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();

		wakeLock = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}

}
