package com.lannovio.bluetooth.manage;

/**
 * 简易读卡器(其他连接类型): 与ChannelReader同一帧协议
 */
public class SimpleReader {
	public static byte state = 0;

	/** 通道打开后可用 */
	public static void start() {
		state = 1;
	}

	public static boolean isConnected() {
		return ChannelReader.isConnected();
	}

	public static byte[] powerUpCard(byte infoType) {
		return ChannelReader.powerUpCard(infoType);
	}

	public static byte readCardType() {
		return ChannelReader.readCardType();
	}

	public static String readCardUid() {
		return ChannelReader.readCardUid();
	}

	public static String readVersion() {
		return ChannelReader.readVersion();
	}

	public static String sendApduWithType(byte funcType, boolean notify, byte[] cmd) {
		return ChannelReader.sendApduWithType(funcType, notify, cmd);
	}

	public static void setSegmentNos(int[] nos) {
		ChannelReader.setSegmentNos(nos);
	}

	public static boolean validatePin(String pin) {
		return ChannelReader.validatePin(pin);
	}
}
