/*
 * Receives the outcome of sendMessageRetained for an ImageMessage. Success records
 * MessageStatu.Success and sends 1000, and failure records Failed and sends 1001; both go through
 * updateStatus, which also writes the send flag to the local store.
 */
package com.bradeno.tradeowner.tfmessage.business.model.chat;

import com.business.messaging.MqttLogger;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

import org.fusesource.mqtt.client.Callback;

class ImageSendCallback implements Callback {

	final ImageMessage owner;
	final LifecycleHandler listener;
	ImageSendCallback(ImageMessage msg, LifecycleHandler handler){
		owner = msg;
		listener = handler;
	}

	@Override
	public void onSuccess(Object value) {
		MqttLogger.log("sendPersonalMessage: success");
		// 标记为发送成功状态
		owner.updateStatus(MessageStatu.Success);
		listener.sendEmptyMessage(1000);
	}

	@Override
	public void onFailure(Throwable error) {
		MqttLogger.log("sendPersonalMessage: failed! " + error.getMessage());
		// 标记为发送失败
		owner.updateStatus(MessageStatu.Failed);
		listener.sendEmptyMessage(1001);
	}
}
