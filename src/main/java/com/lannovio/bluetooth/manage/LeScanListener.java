package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

// 搜索到设备: 记下并广播
class LeScanListener implements BluetoothAdapter.LeScanCallback {
	final BlueToothService service;

	LeScanListener(BlueToothService service) {
		this.service = service;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		service.commandQueue.enqueue(device.getName() + "," + device.getAddress() + "," + rssi);
		service.broadcastAction(BlueToothService.ACTION_FIND_DEVICE);
	}
}
