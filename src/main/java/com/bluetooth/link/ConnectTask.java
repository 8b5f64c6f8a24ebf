/*
 * Runs on the thread started by BluetoothManager.connect and makes the blocking RFCOMM connection
 * to BluetoothManager.address using SPP_UUID. On success it sets the shared connected flag, stores
 * the socket's streams in the manager and posts what 2, so onConnected runs on the handler thread;
 * any failure posts ERR_CONNECT instead.
 */
package com.bluetooth.link;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

class ConnectTask implements Runnable {
    private final ResultCallback callback;
    final BluetoothManager manager;
    ConnectTask(BluetoothManager manager, ResultCallback callback){
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void run() {
        try {
            // Throws if initAdapter was not called or the address is malformed; the outer catch
            // turns either case into ERR_CONNECT.
            BluetoothDevice device = manager.bluetoothAdapter.getRemoteDevice(BluetoothManager.address);
            Log.e("ZFBluetoothManage", "connect to: " + device);
            BluetoothSocket tmp = device.createRfcommSocketToServiceRecord(BluetoothManager.SPP_UUID);
            Log.e("ZFBluetoothManage", "createRfcommSocketToService");
            // Stored before connecting, so the static field holds this attempt's socket even if
            // the connection fails.
            BluetoothManager.socket = tmp;
            // Discovery is cancelled first because a running scan slows down the connection.
            manager.bluetoothAdapter.cancelDiscovery();
            try {
                BluetoothManager.socket.connect();
                Log.e("ZFBluetoothManage", "socket connect...");
                BluetoothManager.connected = true;
                // 获取输入流和输出流
                manager.inputStream = BluetoothManager.socket.getInputStream();
                manager.outputStream = BluetoothManager.socket.getOutputStream();
                manager.message = new Message();
                manager.message.obj = callback;
                // 2 is BluetoothManager.MSG_CONNECTED, the value MessageHandler maps to
                // onConnected.
                manager.message.what = 2;
                BluetoothManager.handler.sendMessage(manager.message);
            } catch (IOException connectException) {
                Log.e("ZFBluetoothManage", "connect Failed!");
                // The error is posted before the socket is closed; close failures are only logged.
                manager.sendError(BluetoothManager.ERR_CONNECT, callback);
                // Unable to connect; close the socket and get out
                try {
                    BluetoothManager.socket.close();
                    Log.e("ZFBluetoothManage", "socket connect err", connectException);
                } catch (IOException closeException) {
                    Log.e("ZFBluetoothManage", "unable to close() socket during connection failure",
                            closeException);
                }
            }
        } catch (Exception e) {
            Log.e("ZFBluetoothManage", "create() failed", e);
            manager.sendError(BluetoothManager.ERR_CONNECT, callback);
        }
    }
}
