package com.elterio.util;

import android.bluetooth.BluetoothAdapter;

/**
 * 低功耗蓝牙搜索(本机蓝牙适配器)
 */
public class BluetoothScanner {
    private static final String TAG = "BluetoothScanner";
    private static BluetoothAdapter adapter = null;

    public static void init() {
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static void startScan(BluetoothAdapter.LeScanCallback callback) {
        if (adapter == null) {
            Logger.info(TAG, "本机没有蓝牙");
            return;
        }
        adapter.startLeScan(callback);
    }

    public static void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (adapter != null) {
            adapter.stopLeScan(callback);
        }
    }
}
