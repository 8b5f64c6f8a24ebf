/*
 * Closes the remote service connection on a background thread after a fixed 1000 ms pause;
 * disconnect starts it only when a service is bound.
 */
package com.business.api;

import android.os.RemoteException;
import android.os.SystemClock;

class DisconnectThread extends Thread{

    final BusinessClient client;

    DisconnectThread(BusinessClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        super.run();

        SystemClock.sleep(1000);
        try {
            this.client.remoteService.close();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
