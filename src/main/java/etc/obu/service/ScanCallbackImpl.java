package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elterio.link.ConnectionManager;
import com.elterio.util.BluetoothScanner;

/**
 * connectLastDevice(未绑定时)的搜索回调: 第一个名字以 vendorTag 开头的设备即为要连接的设备
 */
class ScanCallbackImpl implements BluetoothAdapter.LeScanCallback {

    final OBUManager manager;

    ScanCallbackImpl(OBUManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        if (manager.scanFound != 0 || name == null || !name.startsWith(OBUManager.vendorTag)) {
            return;
        }
        BluetoothScanner.stopScan(this);
        ConnectionManager.getInstance().setDevice(device);
        manager.scanFound = 1;
    }
}
