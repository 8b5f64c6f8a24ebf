package com.mqtt.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Connection events and incoming messages from the push service (the interface its AIDL file
 * declares). The service runs in the app's process, so the stub hands out the local object.
 */
public interface MqttReceiver extends IInterface {

    void onConnected() throws RemoteException;

    void onDisconnected() throws RemoteException;

    void onMessage(String topic, String content) throws RemoteException;

    void onError(String error) throws RemoteException;

    abstract class Stub extends Binder implements MqttReceiver {
        private static final String DESCRIPTOR = "com.mqtt.ipc.MqttReceiver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
