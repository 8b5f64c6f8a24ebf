package com.mqtt.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Result of one request to the push service (the interface its AIDL file declares). Stub and Proxy
 * are written as aidl generates them, so the service may run in its own process.
 */
public interface MqttCallback extends IInterface {

    void onMessage(String data) throws RemoteException;

    void onStatus(String data) throws RemoteException;

    abstract class Stub extends Binder implements MqttCallback {
        private static final String DESCRIPTOR = "com.mqtt.ipc.MqttCallback";

        static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MqttCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MqttCallback) {
                return (MqttCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMessage:
                    data.enforceInterface(DESCRIPTOR);
                    onMessage(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onStatus:
                    data.enforceInterface(DESCRIPTOR);
                    onStatus(data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MqttCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMessage(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    remote.transact(TRANSACTION_onMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onStatus(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    remote.transact(TRANSACTION_onStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
