/*
 * Reports a subscribe queued by registerCallback: onMessage(null) on success, onStatus with the
 * failure message otherwise, and no report when task.callback is null. The byte[] result is
 * ignored, and each outcome is then logged.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.messaging.MqttLogger;

import org.fusesource.mqtt.client.Callback;

class SubscribeCallback implements Callback<byte[]> {
		final SubscribeTask task;
		SubscribeCallback(SubscribeTask task) {this.task = task;}
		@Override
		public void onSuccess(byte[] value) {
			if (task.callback!=null) {
				try {
					task.callback.onMessage(null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			MqttLogger.log("subscribe success");
		}
		@Override
		public void onFailure(Throwable value) {
			if (task.callback!=null) {
				try {
					task.callback.onStatus(value.getMessage());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			MqttLogger.log("subscribe failure");
		}
	}
