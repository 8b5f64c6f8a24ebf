/*
 * Handles the outcome of ConnectThread's topic registration. On success it sends the token to the
 * android topic and marks the client subscribed. It resets retryCount, clears connecting, reports
 * success and wakes a waiting SubscribeThread. On failure it reports the error, wakes waiters,
 * logs out and calls retry.
 */
package com.business.api;

import com.business.messaging.MqttLogger;
import com.mqtt.ipc.MqttCallback;

class SubscribeCallback extends MqttCallback.Stub {

    final ConnectThread connectThread;

    SubscribeCallback(ConnectThread connectThread) {
        this.connectThread = connectThread;
    }


    @Override
    public void onMessage(String data) {
        MqttLogger.log("subscribe success!");
        //每次第一次连接mqtt登录请求，都需要发布一次token过去
        this.connectThread.client.sendToTopic(this.connectThread.clientType.getAndroidClient(), this.connectThread.token);

        synchronized (this.connectThread.client.subscribed) {
            // Wakes a SubscribeThread waiting on this monitor; that thread reads subscribed again
            // after waking.
            this.connectThread.client.subscribed.notify();
            this.connectThread.client.subscribed = true;
            this.connectThread.client.retryCount = 0;
            this.connectThread.client.connecting = false;

            if (this.connectThread.callback != null)
                this.connectThread.callback.onSuccess(data);
        }
    }

    @Override
    public void onStatus(String data) {
        MqttLogger.log("subscribe failed!");

        if (this.connectThread.callback != null)
            this.connectThread.callback.onFailure(new Throwable(data));

        synchronized (this.connectThread.client.subscribed) {
            this.connectThread.client.subscribed.notify();
        }

        // logout clears connecting, which retry requires before it will start a ReconnectThread.
        this.connectThread.client.logout();
        this.connectThread.client.retry(this.connectThread.client.retryCount++);
    }
}
