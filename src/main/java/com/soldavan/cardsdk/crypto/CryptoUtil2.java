package com.soldavan.cardsdk.crypto;

import com.soldavan.cardsdk.ByteUtil;

/**
 * ASCII十六进制与BCD转换、签名数据
 */
public class CryptoUtil2 {

	/** 十六进制字符两两压成一个字节, 如 "1A2B" -> {0x1A, 0x2B} */
	public static byte[] asciiToBcd(byte[] ascii, int len) {
		byte[] bcd = new byte[len / 2];
		for (int i = 0; i < bcd.length; i++) {
			bcd[i] = (byte) ((Character.digit(ascii[i * 2], 16) << 4) | Character.digit(ascii[i * 2 + 1], 16));
		}
		return bcd;
	}

	/** 待签名数据: 十六进制 */
	public static String toSignData(byte[] data) {
		return ByteUtil.bytesToHex(data);
	}
}
