package com.lannovio.bluetooth.manage;

/**
 * 读卡器安全通道(连接类型2): 与ChannelReader同一帧协议
 */
public class SecureReader {
	public static byte state = 0;

	/** 通道打开后可用 */
	public static void start() {
		state = 1;
	}

	/** 卡槽是否为安全通道 */
	public static boolean isSecure(byte slot) {
		return ChannelReader.queryStatus(slot) == 1;
	}

	/** 原样发数据, 返回完整应答 [B2][状态][长度][..]; 失败为空应答 */
	public static byte[] transceive(byte[] data, int len) {
		byte[] rcv = BleCommandClient.transmit(ChannelReader.FN_APDU, false, data, len);
		return rcv == null ? new byte[8] : rcv;
	}

	public static String encryptPin(String pinCipher) {
		return ChannelReader.encryptPin(pinCipher);
	}

	public static byte[] exchange(int length, byte[] data) {
		return ChannelReader.exchange(length, data);
	}

	public static int getErrorCode() {
		return ChannelReader.getErrorCode();
	}

	public static int getSw() {
		return ChannelReader.getSw();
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

	public static byte[] powerUp() {
		return ChannelReader.powerUp();
	}

	public static byte[] powerUpCard(byte infoType) {
		return ChannelReader.powerUpCard(infoType);
	}

	public static byte[] powerUpExtended() {
		return ChannelReader.powerUpExtended();
	}

	public static int queryStatus(byte what) {
		return ChannelReader.queryStatus(what);
	}

	public static String readAtr() {
		return ChannelReader.readAtr();
	}

	public static String readCardId() {
		return ChannelReader.readCardId();
	}

	public static byte readCardType() {
		return ChannelReader.readCardType();
	}

	public static String readCardUid() {
		return ChannelReader.readCardUid();
	}

	public static String readDeviceId() {
		return ChannelReader.readDeviceId();
	}

	public static String readFile(int index) {
		return ChannelReader.readFile(index);
	}

	public static byte[] readStatus() {
		return ChannelReader.readStatus();
	}

	public static String readVersion() {
		return ChannelReader.readVersion();
	}

	public static String sendApdu(boolean notify, byte[] cmd) {
		return ChannelReader.sendApdu(notify, cmd);
	}

	public static String sendApduSecure(boolean notify, byte[] cmd) {
		return ChannelReader.sendApduSecure(notify, cmd);
	}

	public static String sendApduWithType(byte funcType, boolean notify, byte[] cmd) {
		return ChannelReader.sendApduWithType(funcType, notify, cmd);
	}

	public static boolean sendCommand(byte ins, byte lenOrFlag, int dataLen) {
		return ChannelReader.sendCommand(ins, lenOrFlag, dataLen);
	}

	public static boolean sendHeader(byte val1, byte cardTypeOrFlag, byte val2, byte val3) {
		return ChannelReader.sendHeader(val1, cardTypeOrFlag, val2, val3);
	}

	public static String sendRaw(boolean notify, byte[] data) {
		return ChannelReader.sendRaw(notify, data);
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
