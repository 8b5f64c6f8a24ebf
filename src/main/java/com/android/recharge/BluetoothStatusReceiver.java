/*
 * Turns Bluetooth manager broadcasts into state on the shared RechargeBluetoothController. Each
 * recognised action string sets manager.connectStatus. Some actions also notify the controller's
 * callback, post to its handler, clear deviceLinked or call into its service. The receiver keeps
 * nothing itself, so every effect lands on the controller passed in at construction.
 */
package com.android.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lannovio.bluetooth.manage.HexUtils;

import etc.obu.data.ConnectStatus;
import etc.obu.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

class BluetoothStatusReceiver extends BroadcastReceiver {
    /**
     * Controller whose fields this receiver reads and writes; its service is dereferenced without
     * a null check in the UART and scan-stop branches.
     */
    final RechargeBluetoothController manager;

    BluetoothStatusReceiver(RechargeBluetoothController manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without an action yields null here, and the first equals call would then throw
        // NullPointerException.
        String action = intent.getAction();

        if (action
                .equals("com.bluetooth.manage.ACTION_GATT_CONNECTED")) {
            Log.d(manager.logTag, "ACTION_GATT_CONNECTED");
            HexUtils.writeLog("ACTION_GATT_CONNECTED");

            manager.connectStatus = ConnectStatus.CONNECT_ALREADY;
        }
        if (action.equals("com.bluetooth.manage.ACTION_GATT_DISCONNECTED")) {
            Log.d(manager.logTag, "ACTION_GATT_DISCONNECTED");
            HexUtils.writeLog("ACTION_GATT_DISCONNECTED");

            manager.connectStatus = ConnectStatus.DISCONNECTED;
            // The disconnect callback runs directly on the thread delivering the broadcast, while
            // the services-discovered case below goes through the handler instead.
            if(manager.callback != null)
                manager.callback.onDisconnected();
            if(manager.deviceLinked) {
                manager.deviceLinked = false;
            }
        }
        if (action
                .equals("com.bluetooth.manage.ACTION_GATT_SERVICES_DISCOVERED")) {
            Log.d(manager.logTag, "ACTION_GATT_SERVICES_DISCOVERED");
            HexUtils.writeLog("ACTION_GATT_SERVICES_DISCOVERED");

            manager.connectStatus = ConnectStatus.SERVICES_DISCOVERED;
            // Message 2 is queued only when a callback is registered; with no callback the
            // discovery still updates connectStatus but nothing is posted.
            if(manager.callback != null)
                manager.handler.sendEmptyMessage(2);
            if(manager.deviceLinked) {
                manager.deviceLinked = false;
            }
        }
        if (action
                .equals("com.bluetooth.manage.DEVICE_DOES_NOT_SUPPORT_UART")) {
            Log.d(manager.logTag, "DEVICE_DOES_NOT_SUPPORT_UART");
            HexUtils.writeLog("DEVICE_DOES_NOT_SUPPORT_UART");

            manager.connectStatus = ConnectStatus.SERVICE_INVALID;

            // A device lacking the UART service is disconnected right after being marked
            // SERVICE_INVALID.
            manager.service.disconnect();

        }

        if (action.equals("com.bluetooth.manage.ACTION_NOT_FIND_DEVICE")) {
            Log.d(manager.logTag, "ACTION_NOT_FIND_DEVICE");
            HexUtils.writeLog("ACTION_NOT_FIND_DEVICE");

            manager.connectStatus = ConnectStatus.NO_FIND_DEVICE;
        }
        if (action.equals("com.bluetooth.manage.ACTION_FIND_DEVICE")) {
            manager.connectStatus = ConnectStatus.FOUND_DEVICE;
            // The extra is stored as-is in lastValue and is null if the broadcast carries no such
            // extra.
            manager.lastValue = intent
                    .getStringExtra("com.bluetooth.manage.EXTRA_DATA");
            Log.d(manager.logTag, "... onActivityResultdevice.address=="
                    + manager.lastValue);
        }

        if (action.equals("com.bluetooth.manage.ACTION_START_SCAN")) {
            Log.d(manager.logTag, "ACTION_START_SCAN");
            HexUtils.writeLog("ACTION_START_SCAN");
            manager.connectStatus = ConnectStatus.SCANNING;
        }
        if (action.equals("com.bluetooth.manage.ACTION_STOP_SCAN")) {
            Log.d(manager.logTag, "ACTION_STOP_SCAN");
            manager.connectStatus = ConnectStatus.SCAN_TIMEOUT;
            // collectDevices fills this fresh list, and its boolean result decides whether the
            // device count and per-device details are logged or only a failure line is written.
            List<DeviceInfo> newList = new ArrayList<DeviceInfo>();
            if (manager.service.collectDevices(newList)) {
                HexUtils.writeLog("ACTION_STOP_SCAN: find device num = "
                        + newList.size());
                if (newList.size() == 0){
                    HexUtils.writeLog("don't find device");
                }
                for (DeviceInfo dev : newList) {
                    Log.i(manager.logTag, "devName: " + dev.getName());
                    Log.i(manager.logTag, "devAddress: " + dev.getAddress());
                    Log.i(manager.logTag, "rssi: " + dev.getRssi());
                }
            } else {
                HexUtils.writeLog("ACTION_STOP_SCAN: 没有搜索到设备");
            }
        }
    }
}
