/*
 * Delayed reconnect: it sleeps reconnectDelay (10000 ms by default) and then reruns
 * connectWithTokenCallback with the credentials and callback read at wake time.
 */
package com.business.api;

import android.os.SystemClock;

class ReconnectThread extends Thread{
    final BusinessClient client;
    ReconnectThread(BusinessClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        super.run();
        SystemClock.sleep(this.client.reconnectDelay);
        this.client.connectWithTokenCallback(this.client.userName, this.client.password, this.client.sessionKey, this.client.clientType, this.client.callback);
    }
}
