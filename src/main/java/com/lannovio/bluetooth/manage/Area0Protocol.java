package com.lannovio.bluetooth.manage;

/**
 * 区域0设备指令: 经 BleCommandClient 帧协议
 */
public class Area0Protocol {

	public static boolean checkStatus(byte what) {
		return BleCommandClient.ping();
	}

	public static String readVersion() {
		return ChannelReader.readVersion();
	}

	public static int executeCommand(boolean inApdu, byte areaId, byte[] cmd, int cmdLen, byte[] res) {
		return BleCommandClient.doCommand(cmd, cmdLen, res);
	}

	/** 卡片上电 */
	public static boolean prepare(byte mode) {
		return DirectReader.activate(mode);
	}
}
