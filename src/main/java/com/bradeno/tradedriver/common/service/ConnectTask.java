/*
 * Queued by setCallback on the new connection's dispatch queue; run starts the connect and hands
 * the result to a ConnectCallback, which reads this task's callback.
 */
package com.bradeno.tradedriver.common.service;

import com.mqtt.ipc.MqttCallback;

class ConnectTask implements Runnable {
	final BradenoService.MqttBinder binder;
	final MqttCallback callback;
	ConnectTask(BradenoService.MqttBinder binder, MqttCallback callback) {
		this.binder = binder;
		this.callback = callback;
	}
	@Override
	public void run() {
		binder.client.connect(new ConnectCallback(this));
	}
}
