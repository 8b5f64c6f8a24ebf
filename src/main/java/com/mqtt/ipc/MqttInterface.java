package com.mqtt.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The push service's binder interface (what its AIDL file declares). Stub and Proxy are written as
 * aidl generates them: in the same process asInterface returns the service's own binder object,
 * from another process a Proxy.
 */
public interface MqttInterface extends IInterface {

    /** 服务器地址与端口 */
    void subscribe(String host, int port) throws RemoteException;

    void setKeepAlive(int value) throws RemoteException;

    void login(String userName, String password) throws RemoteException;

    /** 建立连接 */
    void setCallback(MqttCallback callback) throws RemoteException;

    /** 发布消息，content 为 Arrays.toString(byte[]) 的形式 */
    void subscribeAsync(String topic, String content, MqttCallback callback) throws RemoteException;

    /** 发布消息，不回调 */
    void publish(String topic, String content) throws RemoteException;

    void disconnect(String clientId) throws RemoteException;

    /** 取消订阅 */
    void reconnect(String topic) throws RemoteException;

    /** 订阅，topics 以逗号分隔 */
    void registerCallback(MqttCallback callback, String topics) throws RemoteException;

    void close() throws RemoteException;

    void setReceiver(MqttReceiver receiver) throws RemoteException;

    abstract class Stub extends Binder implements MqttInterface {
        private static final String DESCRIPTOR = "com.mqtt.ipc.MqttInterface";

        static final int TRANSACTION_subscribe = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_setKeepAlive = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_subscribeAsync = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_publish = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_reconnect = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_setReceiver = IBinder.FIRST_CALL_TRANSACTION + 10;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MqttInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof MqttInterface) {
                return (MqttInterface) local;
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
                case TRANSACTION_subscribe:
                    data.enforceInterface(DESCRIPTOR);
                    subscribe(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setKeepAlive:
                    data.enforceInterface(DESCRIPTOR);
                    setKeepAlive(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_login:
                    data.enforceInterface(DESCRIPTOR);
                    login(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setCallback:
                    data.enforceInterface(DESCRIPTOR);
                    setCallback(MqttCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_subscribeAsync:
                    data.enforceInterface(DESCRIPTOR);
                    subscribeAsync(data.readString(), data.readString(), MqttCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_publish:
                    data.enforceInterface(DESCRIPTOR);
                    publish(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disconnect:
                    data.enforceInterface(DESCRIPTOR);
                    disconnect(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reconnect:
                    data.enforceInterface(DESCRIPTOR);
                    reconnect(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(MqttCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_close:
                    data.enforceInterface(DESCRIPTOR);
                    close();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setReceiver:
                    data.enforceInterface(DESCRIPTOR);
                    setReceiver(MqttReceiver.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements MqttInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void subscribe(String host, int port) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(host);
                    _data.writeInt(port);
                    remote.transact(TRANSACTION_subscribe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setKeepAlive(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    remote.transact(TRANSACTION_setKeepAlive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void login(String userName, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(userName);
                    _data.writeString(password);
                    remote.transact(TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCallback(MqttCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_setCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void subscribeAsync(String topic, String content, MqttCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeString(content);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_subscribeAsync, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void publish(String topic, String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    _data.writeString(content);
                    remote.transact(TRANSACTION_publish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect(String clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(clientId);
                    remote.transact(TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reconnect(String topic) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(topic);
                    remote.transact(TRANSACTION_reconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(MqttCallback callback, String topics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    _data.writeString(topics);
                    remote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setReceiver(MqttReceiver receiver) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(receiver != null ? receiver.asBinder() : null);
                    remote.transact(TRANSACTION_setReceiver, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
