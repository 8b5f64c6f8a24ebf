/*
 * Marks ConnectThread's reset disconnect as finished on either outcome by setting initFinished,
 * which ends that thread's polling wait.
 */
package com.business.api;

class ConnectCallback implements org.fusesource.mqtt.client.Callback<Void> {

    final ConnectThread connectThread;

    ConnectCallback(ConnectThread connectThread) {
        this.connectThread = connectThread;
    }

    @Override
    public void onSuccess(Void value) {
        this.connectThread.client.initFinished = true;
    }

    @Override
    public void onFailure(Throwable value) {
        this.connectThread.client.initFinished = true;
    }
}
