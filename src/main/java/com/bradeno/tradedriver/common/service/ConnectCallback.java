/*
 * Reports ConnectTask's connect result to the MqttCallback given to setCallback: onMessage(null)
 * on success, onStatus with the failure message otherwise. That callback has no null check here,
 * so it must be non-null.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import org.fusesource.mqtt.client.Callback;

class ConnectCallback implements Callback<Void> {
	final ConnectTask task;
	ConnectCallback(ConnectTask task) {
		this.task = task;
	}
	@Override
	public void onSuccess(Void value) {
		try {
			task.callback.onMessage(null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onFailure(Throwable value) {
		try {
			task.callback.onStatus(value.getMessage());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
