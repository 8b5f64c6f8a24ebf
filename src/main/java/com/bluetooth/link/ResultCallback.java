/*
 * Callback with empty defaults; subclasses override only the events they need.
 */
package com.bluetooth.link;

public abstract class ResultCallback {
    public void onConnected(){}

    public void onError(int errCode){}

    public void onData(byte[] data){}
}
