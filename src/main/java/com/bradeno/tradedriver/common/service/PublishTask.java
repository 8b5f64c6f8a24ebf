/*
 * Carries the bytes subscribeAsync parsed from text; run publishes them at QoS AT_LEAST_ONCE with
 * the retain flag off and reports the result through PublishCallback.
 */
package com.bradeno.tradedriver.common.service;

import com.mqtt.ipc.MqttCallback;

import org.fusesource.mqtt.client.QoS;

class PublishTask implements Runnable {
		final BradenoService.MqttBinder binder;
		final String topic;
		final byte[] payload;
		final MqttCallback callback;
		PublishTask(
				BradenoService.MqttBinder binder,
				String topic,byte[] payload,MqttCallback callback){
			this.binder = binder;
			this.topic = topic;
			this.payload = payload;
			this.callback = callback;
		}
		@Override
		public void run() {
			binder.client.publish(topic, payload, QoS.AT_LEAST_ONCE, false, new PublishCallback(this));
		}
	}
