/*
 * Relays the remote result of one sendMessageRetained call to the caller's callback: onMessage
 * becomes onSuccess with the data, and onStatus becomes onFailure wrapping the data text.
 */
package com.business.api;

import android.os.RemoteException;

import com.mqtt.ipc.MqttCallback;

class PublishCallback extends MqttCallback.Stub {

    final org.fusesource.mqtt.client.Callback callback;
    final BusinessClient client;

    PublishCallback(BusinessClient client, org.fusesource.mqtt.client.Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onMessage(String data) throws RemoteException {
        this.callback.onSuccess(data);
    }

    @Override
    public void onStatus(String data) throws RemoteException {
        this.callback.onFailure(new Throwable(data));
    }
}
