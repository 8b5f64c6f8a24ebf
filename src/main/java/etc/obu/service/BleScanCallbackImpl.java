package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * searchDevices 的搜索回调: 每个设备记一次; 过滤方式非 0 时只收名字以 vendorTag 开头的设备
 */
class BleScanCallbackImpl implements BluetoothAdapter.LeScanCallback {

    final OBUManager manager;

    BleScanCallbackImpl(OBUManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        if (manager.scanFilter != 0 && (name == null || !name.startsWith(OBUManager.vendorTag))) {
            return;
        }
        synchronized (manager.scanResults) {
            for (ScanDevice found : manager.scanResults) {
                if (found.getDevice().getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            manager.scanResults.add(new ScanDevice(device, rssi));
        }
    }
}
