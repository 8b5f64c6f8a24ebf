/*
 * Asynchronous link contract: each call reports its outcome through the ResultCallback.
 */
package com.bluetooth.link;

public interface BluetoothApi {
    void connect(String deviceAddress, ResultCallback callback);
    void send(byte[] data, int timeout, ResultCallback callback);
}
