package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * 供外部搜索用的回调(leScanCallback): 只记日志
 */
class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {

    final OBUManager manager;

    LeScanCallbackImpl(OBUManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.d("test", "onLeScan " + device.getName() + " " + device.getAddress() + " rssi=" + rssi);
    }
}
