/*
 * Passes outcomes posted by BluetoothManager, ConnectTask and TimeoutTask to the ResultCallback
 * carried in msg.obj, on this handler's Looper thread. Errors and data first cancel and clear
 * BluetoothManager.timer.
 */
package com.bluetooth.link;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        ResultCallback callback = (ResultCallback) msg.obj;
        Bundle b = msg.getData();
        switch (msg.what) {
            // 3, 2 and 4 are MSG_ERROR, MSG_CONNECTED and MSG_DATA; any other value, MSG_TIMEOUT
            // (1) included, is ignored.
            case 3: // 错误
                if (BluetoothManager.timer != null){
                    BluetoothManager.timer.cancel();
                    BluetoothManager.timer = null;
                }
                callback.onError(b.getInt("ErrCode"));
                break;

            case 2: // 已连接
                callback.onConnected();
                break;

            case 4: // 收到数据
                if (BluetoothManager.timer != null){
                    BluetoothManager.timer.cancel();
                    BluetoothManager.timer = null;
                }
                callback.onData(b.getByteArray("DataTrans"));
                break;

            default:
                break;
        }
    }
}
