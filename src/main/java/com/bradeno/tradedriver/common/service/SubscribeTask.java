/*
 * Holds the topics registerCallback split from its comma-separated string, each at QoS
 * AT_LEAST_ONCE; run subscribes to all of them in one request through SubscribeCallback.
 */
package com.bradeno.tradedriver.common.service;

import com.mqtt.ipc.MqttCallback;

import org.fusesource.mqtt.client.Topic;

class SubscribeTask implements Runnable {
		final BradenoService.MqttBinder binder;
		final Topic[] topics;
		final MqttCallback callback;
		SubscribeTask(BradenoService.MqttBinder binder, Topic[] topics, MqttCallback callback) {
			this.binder = binder;
			this.topics = topics;
			this.callback = callback;
		}
		@Override
		public void run() {
			binder.client.subscribe(topics, new SubscribeCallback(this));
		}
	}
