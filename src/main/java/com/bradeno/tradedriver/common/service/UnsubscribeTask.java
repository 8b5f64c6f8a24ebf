package com.bradeno.tradedriver.common.service;

import org.fusesource.a.n;

/**
 * Runs on the client queue. The outcome is only logged and never reaches the remote client.
 */
class UnsubscribeTask implements Runnable {
	final BradenoService.MqttBinder binder;
	final n[] topics;
	UnsubscribeTask(BradenoService.MqttBinder binder, n[] topics) {
		this.binder = binder;
		this.topics = topics;
	}
	@Override
	public void run() {
		binder.client.a(topics, new UnsubscribeCallback(this));
	}
}
