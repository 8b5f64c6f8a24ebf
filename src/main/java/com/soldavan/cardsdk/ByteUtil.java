package com.soldavan.cardsdk;

/**
 * 字节与十六进制、补位
 */
public class ByteUtil {
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String bytesToHex(byte[] b) {
		return b == null ? "" : toHexString(b, b.length);
	}

	/** 前len个字节的大写十六进制 */
	public static String toHexString(byte[] b, int len) {
		return subBytesToHex(b, 0, len);
	}

	public static String subBytesToHex(byte[] b, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = off; i < off + len; i++) {
			sb.append(DIGITS[(b[i] >> 4) & 0x0F]).append(DIGITS[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String hex) {
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return ret;
	}

	/** 十六进制数据从第off字节起len个字节(高位在前)转整数 */
	public static int toInt(String hex, int off, int len) {
		return (int) Long.parseLong(hex.substring(off * 2, (off + len) * 2), 16);
	}

	/**
	 * 把s用pad补到len位; left为真时补在左边; cut为真时超长从左截掉
	 */
	public static String padString(String s, int len, String pad, boolean left, boolean cut) {
		StringBuilder sb = new StringBuilder(s == null ? "" : s);
		while (sb.length() < len) {
			if (left) {
				sb.insert(0, pad);
			} else {
				sb.append(pad);
			}
		}
		String r = sb.toString();
		if (cut && r.length() > len) {
			r = left ? r.substring(r.length() - len) : r.substring(0, len);
		}
		return r;
	}
}
