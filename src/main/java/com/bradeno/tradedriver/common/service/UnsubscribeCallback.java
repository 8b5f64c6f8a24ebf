/*
 * Only logs the unsubscribe outcome through the owning service's log; no MqttCallback is told,
 * since UnsubscribeTask carries none.
 */
package com.bradeno.tradedriver.common.service;

import org.fusesource.mqtt.client.Callback;

class UnsubscribeCallback implements Callback<Void> {

	final UnsubscribeTask task;

	UnsubscribeCallback(UnsubscribeTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(Void value) {
		task.binder.getService().log("unSubscribeTopic success");
	}

	@Override
	public void onFailure(Throwable value) {
		task.binder.getService().log("unSubscribeTopic onFailure");
	}

}
