package com.bradeno.tradedriver.common.service;

import com.mqtt.ipc.MqttCallback;

import org.fusesource.mqtt.client.ap;

/**
 * Runs on the client queue, and SubscribeCallback reports the outcome to callback when it is not
 * null.
 */
class SubscribeTask implements Runnable {
		final BradenoService.MqttBinder binder;
		final ap[] topics;
		final MqttCallback callback;
		SubscribeTask(BradenoService.MqttBinder binder, ap[] topics, MqttCallback callback) {
			this.binder = binder;
			this.topics = topics;
			this.callback = callback;
		}
		@Override
		public void run() {
			binder.client.a(topics, new SubscribeCallback(this));
		}
	}
