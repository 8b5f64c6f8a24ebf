/*
 * Queued by disconnectClient only when a dispatch queue exists; run disconnects the binder's
 * current client and passes on the completion callback, which close gives as null.
 */
package com.bradeno.tradedriver.common.service;

import org.fusesource.mqtt.client.Callback;

class DisconnectTask implements Runnable {
	final BradenoService.MqttBinder binder;
	final Callback callback;
	DisconnectTask(BradenoService.MqttBinder binder, Callback callback) {
		this.binder = binder;
		this.callback = callback;
	}
	@Override
	public void run() {
		binder.client.disconnect(callback);
	}
}
