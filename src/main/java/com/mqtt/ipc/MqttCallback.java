package com.mqtt.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Result of one request to the push service (the interface its AIDL file declares). The service
 * runs in the app's process, so the stub hands out the local object.
 */
public interface MqttCallback extends IInterface {

    void onMessage(String data) throws RemoteException;

    void onStatus(String data) throws RemoteException;

    abstract class Stub extends Binder implements MqttCallback {
        private static final String DESCRIPTOR = "com.mqtt.ipc.MqttCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
