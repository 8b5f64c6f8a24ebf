package com.lannovio.bluetooth.manage;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读卡器设置: 区域、工作模式、上次连接的设备及其密钥数据
 */
public class CardUtils {
	/** 区域(即连接类型) */
	public static int area = 0;
	/** 工作模式 */
	public static int mode = 0;
	public static String deviceName = "";
	public static String deviceAddress = "";
	/** 设备密钥数据(空时不下载) */
	public static byte[] keyData = new byte[0];

	public static void setArea(int aId) {
		area = aId;
		BluetoothCardManager.connectionType = (byte) aId;
	}

	public static void setMode(int m) {
		mode = m;
	}

	public static void saveDeviceInfo(String name, String address) {
		deviceName = name;
		deviceAddress = address;
	}

	public static byte[] getKeyData() {
		return keyData;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 文件内容; 读不到时为null */
	public static byte[] readFileBytes(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			HexUtils.log("readFileBytes: " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
