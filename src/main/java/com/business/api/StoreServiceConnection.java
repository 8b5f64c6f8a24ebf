/*
 * Binding callbacks for the service started in init. On connect it wraps the binder as
 * MqttInterface, stores it on the client and installs a StoreCallback receiver. It then marks the
 * client bound and notifies waitLock to release a waiting ConnectThread. A disconnect only logs;
 * remoteService and serviceBound keep their values.
 */
package com.business.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.business.messaging.MqttLogger;
import com.mqtt.ipc.MqttInterface;

class StoreServiceConnection implements ServiceConnection {

    final BusinessClient client;
    final Context context;

    StoreServiceConnection(BusinessClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MqttLogger.log("onServiceConnected");

        this.client.remoteService = MqttInterface.Stub.asInterface(iBinder);
        try {
            // This one-argument StoreCallback only stores the context and restores no saved login
            // info.
            this.client.remoteService.setReceiver(this.client.new StoreCallback(this.context));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The flag is set and notify is called under the same lock as ConnectThread's check, so
        // that thread either sees true or is woken.
        synchronized (this.client.waitLock) {
            this.client.serviceBound = true;
            this.client.waitLock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        MqttLogger.log("onServiceDisconnected");
    }
}
