package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

// GATT事件: 连接、服务发现、通知数据
class GattEventHandler extends BluetoothGattCallback {
	final BlueToothService service;

	GattEventHandler(BlueToothService service) {
		this.service = service;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			service.connectionState = 2;
			HexUtils.writeLog("ACTION_GATT_CONNECTED");
			service.broadcastAction(BlueToothService.ACTION_GATT_CONNECTED);
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			service.connectionState = 0;
			HexUtils.writeLog("ACTION_GATT_DISCONNECTED");
			BluetoothCardManager.setGatt(null);
			service.broadcastAction(BlueToothService.ACTION_GATT_DISCONNECTED);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			service.selectDeviceArea();
			BluetoothCardManager.setGatt(gatt);
			service.enableNotifications();
			service.updateDeviceInfo();
			service.broadcastAction(BlueToothService.ACTION_GATT_SERVICES_DISCOVERED);
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		service.handleNotification(BlueToothService.ACTION_DATA_AVAILABLE, characteristic);
	}
}
