package com.lannovio.bluetooth.manage;

/**
 * 帧链路: 把帧写到设备的写特征值; 记录上次清除后是否收到设备数据
 */
public class FrameLink {
	private static volatile boolean response = false;

	public static void send(byte[] frame) {
		GattTransport.write(frame);
	}

	public static boolean isReady() {
		return GattTransport.isReady();
	}

	public static boolean hasResponse() {
		return response;
	}

	public static void clearResponseFlag() {
		response = false;
	}

	static void markResponse() {
		response = true;
	}
}
