package com.bradeno.tradedriver.common.service;

import org.fusesource.mqtt.client.c;

/**
 * Both outcomes go only to the service log, and no callback is told.
 */
class UnsubscribeCallback implements c<Void> {

	final UnsubscribeTask task;

	UnsubscribeCallback(UnsubscribeTask task) {
		this.task = task;
	}

	@Override
	public void a(Void value) {
		task.binder.getService().log("unSubscribeTopic success");
	}

	@Override
	public void a(Throwable value) {
		task.binder.getService().log("unSubscribeTopic onFailure");
	}

}
