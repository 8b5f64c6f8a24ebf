package com.mqtt.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The push service's binder interface (what its AIDL file declares). The service runs in the
 * app's process, so asInterface returns the service's own binder object.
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

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MqttInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (MqttInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
