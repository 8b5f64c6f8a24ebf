package etc.obu.service;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的设备; 按信号强度排序, 强的在前
 */
public class ScanDevice implements Comparable<ScanDevice> {
    private final BluetoothDevice device;
    private final int rssi;

    public ScanDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public int compareTo(ScanDevice another) {
        return another.rssi - rssi;
    }

    @Override
    public String toString() {
        return device.getName() + "\n" + device.getAddress();
    }
}
