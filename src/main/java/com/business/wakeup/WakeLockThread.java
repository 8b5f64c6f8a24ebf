/*
 * A thread that acquires a wake lock, keeps it by waiting on the lock object for waitTimeSec
 * seconds, then releases it, logging both steps.
 */
package com.business.wakeup;

import android.os.PowerManager;

import com.business.messaging.MqttLogger;

class WakeLockThread extends Thread {
	final AlarmHelper helper;

	final PowerManager powerManager;

	final int waitTimeSec;

	WakeLockThread(AlarmHelper helper, PowerManager powerManager, int waitTimeSec) {
		this.helper = helper;
		this.powerManager = powerManager;
		this.waitTimeSec = waitTimeSec;
	}

	@Override
	public void run() {
		super.run();
		MqttLogger.log("wakeLock acquire");
		PowerManager.WakeLock wakeLock = this.powerManager.newWakeLock(1, "OnlineService");
		if (!wakeLock.isHeld())
			wakeLock.acquire();
		// keeps the lock for waitTimeSec seconds
		synchronized (wakeLock) {
			try {
				// wait releases the monitor and returns on timeout, notify or interrupt; a
				// waitTimeSec of 0 waits until notified.
				wakeLock.wait((this.waitTimeSec * 1000));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		wakeLock.release();
		MqttLogger.log("wakeLock release");
	}
}
