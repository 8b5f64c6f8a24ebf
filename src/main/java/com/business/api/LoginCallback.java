/*
 * Receives the login outcome for a ConnectThread. Success sets loggedIn to true, or to false with
 * a logout when the context is a finishing Activity. Failure sets false and reports the data to
 * the caller's callback. Either result ends ConnectThread's polling wait.
 */
package com.business.api;

import android.app.Activity;

import com.business.messaging.MqttLogger;
import com.mqtt.ipc.MqttCallback;

class LoginCallback extends MqttCallback.Stub {

    final ConnectThread connectThread;

    LoginCallback(ConnectThread connectThread) {
        this.connectThread = connectThread;
    }

    @Override
    public void onMessage(String data) {
        MqttLogger.log("login success!");

        if (this.connectThread.client.context instanceof Activity) {
            Activity activity = (Activity) this.connectThread.client.context;
            // A finishing Activity yields false, so no session is kept for a closing screen.
            this.connectThread.client.loggedIn = !activity.isFinishing();
        } else {
            this.connectThread.client.loggedIn = true;
        }

        if (!this.connectThread.client.loggedIn)
            this.connectThread.client.logout();
    }

    @Override
    public void onStatus(String data) {
        MqttLogger.log("login failed!");

        this.connectThread.client.loggedIn = false;
        if (this.connectThread.callback != null)
            this.connectThread.callback.onFailure(new Throwable(data));

    }
}
