/*
 * Queued by reconnect with a one-topic array, after the topic has already been dropped from the
 * binder's subscriptions map; run unsubscribes it.
 */
package com.bradeno.tradedriver.common.service;

import org.fusesource.hawtbuf.UTF8Buffer;

class UnsubscribeTask implements Runnable {
	final BradenoService.MqttBinder binder;
	final UTF8Buffer[] topics;
	UnsubscribeTask(BradenoService.MqttBinder binder, UTF8Buffer[] topics) {
		this.binder = binder;
		this.topics = topics;
	}
	@Override
	public void run() {
		binder.client.unsubscribe(topics, new UnsubscribeCallback(this));
	}
}
