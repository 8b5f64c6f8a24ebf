package com.bradeno.tradedriver.common.service;

import org.fusesource.mqtt.client.c;

/**
 * Queued after earlier tasks, so the disconnect runs once they finish. callback is null when it
 * comes from close().
 */
class DisconnectTask implements Runnable {
	final BradenoService.MqttBinder binder;
	final c callback;
	DisconnectTask(BradenoService.MqttBinder binder, c callback) {
		this.binder = binder;
		this.callback = callback;
	}
	@Override
	public void run() {
		binder.client.d(callback);
	}
}
