package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * GATT传输: 写特征值(FF01或FEC7)发数据; 通知数据交给帧接收缓冲
 */
public class GattTransport {
	private static final UUID[][] CHANNELS = {
			{ UUID.fromString("0000FF12-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000FF01-0000-1000-8000-00805f9b34fb") },
			{ UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000FEC7-0000-1000-8000-00805f9b34fb") } };
	private static BluetoothGatt gatt;

	public static void setGatt(BluetoothGatt g) {
		gatt = g;
	}

	/** 设备通知的数据 */
	public static int send(byte[] data) {
		return ChannelReader.send(data, 0, data.length);
	}

	public static void disconnect() {
		if (gatt != null) {
			gatt.disconnect();
		}
		gatt = null;
	}

	static boolean isReady() {
		return writeCharacteristic() != null;
	}

	static void write(byte[] frame) {
		BluetoothGattCharacteristic c = writeCharacteristic();
		if (c == null) {
			HexUtils.log("write: no characteristic");
			return;
		}
		c.setValue(frame);
		gatt.writeCharacteristic(c);
	}

	private static BluetoothGattCharacteristic writeCharacteristic() {
		if (gatt == null) {
			return null;
		}
		for (UUID[] ch : CHANNELS) {
			BluetoothGattService s = gatt.getService(ch[0]);
			if (s != null && s.getCharacteristic(ch[1]) != null) {
				return s.getCharacteristic(ch[1]);
			}
		}
		return null;
	}
}
