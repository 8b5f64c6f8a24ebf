package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;

/**
 * 直连读卡器(连接类型0): 与ChannelReader同一帧协议; 卡片须先复位(activate/resetCard)
 */
public class DirectReader {
	public static byte state = 0;

	/** 卡片复位 */
	public static boolean activate(byte mode) {
		return resetCard((byte) 2, mode) != null;
	}

	/** 卡片复位, 返回ATR */
	public static byte[] resetCard(byte slot, byte mode) {
		byte[] atr = ChannelReader.powerUpCard(mode);
		state = (byte) (atr == null ? 0 : 1);
		return atr;
	}

	/** 卡类型写入type[0] */
	public static boolean readCardType(byte[] type) {
		type[0] = ChannelReader.readCardType();
		return ChannelReader.getErrorCode() == 0;
	}

	/** 十六进制APDU, 返回十六进制应答 */
	public static String transmit(String hexCommand) {
		return ChannelReader.sendApdu(false, HexUtils.hexToBytes(hexCommand));
	}

	public static String transmitSecure(String hexCommand) {
		return ChannelReader.sendApduSecure(false, HexUtils.hexToBytes(hexCommand));
	}

	/** 设备加解密(功能fn): 结果写入out, 返回结果字节数; 失败为负 */
	public static int crypt(boolean notify, byte fn, byte[] in, int len, byte[] out) {
		byte[] data = new byte[len];
		System.arraycopy(in, 0, data, 0, len);
		byte[] res = ChannelReader.call(fn, data);
		if (res == null) {
			return -1;
		}
		int n = Math.min(res.length, out.length);
		System.arraycopy(res, 0, out, 0, n);
		return n;
	}

	public static void disconnect() {
		ChannelReader.disconnect();
	}

	public static boolean init() {
		return ChannelReader.init();
	}

	public static boolean isConnected() {
		return ChannelReader.isConnected();
	}

	public static boolean loadKey(byte[] keys) {
		return ChannelReader.loadKey(keys);
	}

	public static String readCardId() {
		return ChannelReader.readCardId();
	}

	public static String readCardUid() {
		return ChannelReader.readCardUid();
	}

	public static String readDeviceId() {
		return ChannelReader.readDeviceId();
	}

	public static String readVersion() {
		return ChannelReader.readVersion();
	}

	public static int send(byte[] data, int off, int len) {
		return ChannelReader.send(data, off, len);
	}

	public static boolean sendHeader(byte val1, byte cardTypeOrFlag, byte val2, byte val3) {
		return ChannelReader.sendHeader(val1, cardTypeOrFlag, val2, val3);
	}

	public static void setGatt(BluetoothGatt gatt) {
		ChannelReader.setGatt(gatt);
	}

	public static void setSegmentNos(int[] nos) {
		ChannelReader.setSegmentNos(nos);
	}

	public static int startSegment(int index, int devType, int key, int length, int crc) {
		return ChannelReader.startSegment(index, devType, key, length, crc);
	}

	public static int startUpdate(int total, int devType, int key, int length, int crc) {
		return ChannelReader.startUpdate(total, devType, key, length, crc);
	}

	public static boolean validatePin(String pin) {
		return ChannelReader.validatePin(pin);
	}

	public static boolean verify(byte b) {
		return ChannelReader.verify(b);
	}

	public static int writeData(byte[] data) {
		return ChannelReader.writeData(data);
	}

	public static int writeSegment(byte[] segment, int length) {
		return ChannelReader.writeSegment(segment, length);
	}
}
