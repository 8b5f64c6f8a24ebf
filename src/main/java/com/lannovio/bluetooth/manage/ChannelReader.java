package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;

/**
 * 读卡器通道(连接类型1、3): 指令经 BleCommandClient 的帧协议(功能码 + 数据)发给设备，
 * 应答为 [B2][状态][保留][长度低][长度高][数据..]。设备通知的数据由 send 交给帧接收缓冲。
 */
public class ChannelReader {
	/** 功能码 */
	static final byte FN_POWER_UP = 0x01;
	static final byte FN_POWER_UP_EXT = 0x02;
	static final byte FN_APDU = 0x03;
	static final byte FN_APDU_SECURE = 0x04;
	static final byte FN_STATUS = 0x05;
	static final byte FN_VERSION = 0x06;
	static final byte FN_DEVICE_ID = 0x07;
	static final byte FN_CARD_ID = 0x08;
	static final byte FN_CARD_UID = 0x09;
	static final byte FN_LOAD_KEY = 0x0A;
	static final byte FN_PIN = 0x0B;
	static final byte FN_FILE = 0x0C;
	static final byte FN_UPDATE = 0x0D;
	static final byte FN_HEADER = 0x0E;

	/** 连接状态: 0未连接, 1已连接 */
	public static byte state = 0;
	static int errorCode = 0;
	static int sw = 0;

	public static void setGatt(BluetoothGatt gatt) {
		GattTransport.setGatt(gatt);
		state = (byte) (gatt == null ? 0 : 1);
	}

	/** 设备通知的数据交给帧接收缓冲 */
	public static int send(byte[] data, int off, int len) {
		BleCommandClient.writeToTransport(data, off, len);
		FrameLink.markResponse();
		return 0;
	}

	public static void disconnect() {
		GattTransport.disconnect();
		state = 0;
	}

	public static boolean isConnected() {
		return state != 0 && FrameLink.isReady();
	}

	public static boolean init() {
		return call(FN_STATUS, new byte[0]) != null;
	}

	/**
	 * 发功能码fn和数据，返回应答数据；失败为null(errorCode为应答状态)
	 */
	static byte[] call(byte fn, byte[] data) {
		byte[] rcv = BleCommandClient.transmit(fn, false, data, data.length);
		if (rcv == null) {
			errorCode = -1;
			return null;
		}
		int len = (rcv[3] & 0xFF) | ((rcv[4] & 0xFF) << 8);
		byte[] out = new byte[len];
		System.arraycopy(rcv, 5, out, 0, len);
		errorCode = 0;
		return out;
	}

	static String callHex(byte fn, byte[] data) {
		byte[] out = call(fn, data);
		return out == null ? null : HexUtils.bytesToHex(out, 0, out.length);
	}

	/** APDU, 应答最后两字节为SW */
	static String apdu(byte fn, byte[] cmd) {
		byte[] out = call(fn, cmd);
		if (out == null || out.length < 2) {
			return null;
		}
		sw = ((out[out.length - 2] & 0xFF) << 8) | (out[out.length - 1] & 0xFF);
		return HexUtils.bytesToHex(out, 0, out.length);
	}

	public static byte[] exchange(int length, byte[] data) {
		byte[] cmd = new byte[length];
		System.arraycopy(data, 0, cmd, 0, length);
		return call(FN_APDU, cmd);
	}

	public static String sendApdu(boolean notify, byte[] cmd) {
		return apdu(FN_APDU, cmd);
	}

	public static String sendApduSecure(boolean notify, byte[] cmd) {
		return apdu(FN_APDU_SECURE, cmd);
	}

	public static String sendApduWithType(byte funcType, boolean notify, byte[] cmd) {
		return apdu(funcType == 1 ? FN_APDU_SECURE : FN_APDU, cmd);
	}

	public static String sendRaw(boolean notify, byte[] data) {
		return callHex(FN_APDU, data);
	}

	public static boolean sendFrame(byte[] data, int len) {
		byte[] frame = new byte[len];
		System.arraycopy(data, 0, frame, 0, len);
		return call(FN_UPDATE, frame) != null;
	}

	public static boolean sendCommand(byte ins, byte lenOrFlag, int dataLen) {
		return call(FN_HEADER, new byte[] { ins, lenOrFlag, (byte) (dataLen >> 8), (byte) dataLen }) != null;
	}

	public static boolean sendHeader(byte val1, byte cardTypeOrFlag, byte val2, byte val3) {
		return call(FN_HEADER, new byte[] { val1, cardTypeOrFlag, val2, val3 }) != null;
	}

	public static int queryStatus(byte what) {
		byte[] out = call(FN_STATUS, new byte[] { what });
		return out == null || out.length == 0 ? -1 : out[0] & 0xFF;
	}

	public static int getErrorCode() {
		return errorCode;
	}

	public static int getSw() {
		return sw;
	}

	/** 卡片复位，返回ATR */
	public static String readAtr() {
		return callHex(FN_POWER_UP, new byte[] { 0 });
	}

	public static byte[] powerUp() {
		return call(FN_POWER_UP, new byte[] { 0 });
	}

	public static byte[] powerUpExtended() {
		return call(FN_POWER_UP_EXT, new byte[] { 0 });
	}

	public static byte[] powerUpCard(byte infoType) {
		return call(infoType == 0 ? FN_POWER_UP : FN_POWER_UP_EXT, new byte[] { infoType });
	}

	/** 状态: [..6字节..][标志][长度][状态信息] */
	public static byte[] readStatus() {
		return call(FN_STATUS, new byte[] { 1 });
	}

	public static String readFile(int index) {
		return callHex(FN_FILE, new byte[] { (byte) index });
	}

	public static boolean verify(byte b) {
		return call(FN_PIN, new byte[] { b }) != null;
	}

	public static boolean validatePin(String pin) {
		return call(FN_PIN, HexUtils.stringToBytes(pin)) != null;
	}

	public static String encryptPin(String pinCipher) {
		return callHex(FN_PIN, HexUtils.hexToBytes(pinCipher));
	}

	public static int writeData(byte[] data) {
		return call(FN_APDU, data) == null ? -1 : 0;
	}

	public static String readCardId() {
		return callHex(FN_CARD_ID, new byte[0]);
	}

	public static String readCardUid() {
		return callHex(FN_CARD_UID, new byte[0]);
	}

	public static byte readCardType() {
		byte[] out = call(FN_CARD_ID, new byte[] { 1 });
		return out == null || out.length == 0 ? 0 : out[0];
	}

	public static String readVersion() {
		byte[] out = call(FN_VERSION, new byte[0]);
		return out == null ? null : HexUtils.bytesToText(out, 0, out.length);
	}

	public static String readDeviceId() {
		return callHex(FN_DEVICE_ID, new byte[0]);
	}

	public static boolean loadKey(byte[] keys) {
		return call(FN_LOAD_KEY, keys) != null;
	}

	static int[] segmentNos = new int[0];

	public static void setSegmentNos(int[] nos) {
		segmentNos = nos;
	}

	/** 升级: 开始(总段数、设备类型、密钥、长度、校验)，返回段数；失败为负 */
	public static int startUpdate(int total, int devType, int key, int length, int crc) {
		byte[] out = call(FN_UPDATE, HexUtils.toShortBytes(total));
		return out == null ? -1 : total;
	}

	public static int startSegment(int index, int devType, int key, int length, int crc) {
		return call(FN_UPDATE, HexUtils.toShortBytes(index)) == null ? -1 : 0;
	}

	public static int writeSegment(byte[] segment, int length) {
		byte[] data = new byte[length];
		System.arraycopy(segment, 0, data, 0, length);
		return call(FN_UPDATE, data) == null ? -1 : 0;
	}
}
