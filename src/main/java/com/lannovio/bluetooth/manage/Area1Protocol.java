package com.lannovio.bluetooth.manage;

/**
 * 区域1设备指令: 经 BleCommandClient 帧协议
 */
public class Area1Protocol {

	public static String readVersion() {
		return ChannelReader.readVersion();
	}

	public static int doCommand(byte[] cmd, int cmdLen, byte[] res) {
		return BleCommandClient.doCommand(cmd, cmdLen, res);
	}
}
