/*
 * Installed by MqttBinder as the listener of each connection built in setCallback. It relays
 * connection state, incoming messages and failures to the MqttReceiver held in service.callback,
 * which setReceiver or createCallback may replace at any time. Incoming payloads are turned into
 * Arrays.toString text, the same form subscribeAsync parses back into bytes.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.messaging.MqttLogger;

import java.util.Arrays;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Listener;

/**
 * Forwards client events to service.callback. On RemoteException it makes a new callback and
 * retries once.
 */
class MqttListener implements Listener {
	final BradenoService.MqttBinder binder;
	final BradenoService service;
	MqttListener(BradenoService.MqttBinder binder, BradenoService service){
		this.binder = binder;
		this.service = service;
	}
	@Override
	public void onConnected() {
		if (service.callback != null) {
			try {
				service.callback.onConnected();
			} catch (RemoteException e) {
				e.printStackTrace();
				service.createCallback();
				if (service.callback != null) {
					try {
						service.callback.onConnected();
					} catch (RemoteException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
	}
	@Override
	public void onDisconnected() {
		if (service.callback != null) {
			try {
				service.callback.onDisconnected();
			} catch (RemoteException e) {
				e.printStackTrace();
				service.createCallback();
				if (service.callback != null) {
					try {
						service.callback.onDisconnected();
					} catch (RemoteException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
	}
	@Override
	public void onPublish(UTF8Buffer topic, Buffer body, Runnable ack) {
		MqttLogger.log("s:Data Coming " + body.length);
		// For example, bytes {1, -2, 3} become "[1, -2, 3]".
		String strBody = Arrays.toString(body.toByteArray());
		// Unlike the other events, onPublish also retries when service.callback is null, not only
		// on RemoteException.
		boolean delivered = publishToClient(topic.toString(), strBody, ack);
		if (!delivered){
			service.createCallback();
			publishToClient( topic.toString(), strBody, ack);
		}
	}
	private boolean publishToClient(String topic, String body, Runnable ack) {
		boolean out = false;
		try {
			if (service.callback != null) {
				service.callback.onMessage(topic, body);
				// The ack runs only after onMessage returns normally, so a message that was not
				// handed over stays unacknowledged.
				ack.run();
				out = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return out;
	}
	@Override
	public void onFailure(Throwable value) {
		if (service.callback != null) {
			try {
				// value.getMessage() can be null, and that null is passed on as is.
				service.callback.onError(value.getMessage());
			} catch (RemoteException e) {
				e.printStackTrace();
				service.createCallback();
				if (service.callback != null) {
					try {
						service.callback.onError(value.getMessage());
					} catch (RemoteException e2) {
						e2.printStackTrace();
					}
				}
			}
		}
	}

}
