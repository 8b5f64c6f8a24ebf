/*
 * Reports a publish queued by subscribeAsync: onMessage(null) on success, onStatus with the
 * failure message otherwise. Both methods check task.callback for null, since publish() queues its
 * task with no callback.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import org.fusesource.mqtt.client.Callback;

class PublishCallback implements Callback<Void> {
		final PublishTask task;
		PublishCallback(PublishTask task) {
			this.task = task;
		}
		@Override
		public void onSuccess(Void value) {
			if (task.callback != null) {
				try {
					task.callback.onMessage(null);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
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
		}
		
	}
