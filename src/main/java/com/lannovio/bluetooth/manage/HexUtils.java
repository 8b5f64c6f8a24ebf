package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

/**
 * 十六进制、字节转换、日志等工具
 */
public class HexUtils {
	private static final String TAG = "BleService";
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();
	private static final SecureRandom RANDOM = new SecureRandom();

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, msg);
	}

	public static void writeLog(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * buf从off起len个字节转大写十六进制
	 */
	public static String bytesToHex(byte[] buf, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = off; i < off + len; i++) {
			sb.append(DIGITS[(buf[i] >> 4) & 0x0F]).append(DIGITS[buf[i] & 0x0F]);
		}
		return sb.toString();
	}

	public static String bytesToHex(byte[] buf, int off, byte len) {
		return bytesToHex(buf, off, len & 0xFF);
	}

	public static String toHex(byte[] buf, int off, int len) {
		return bytesToHex(buf, off, len);
	}

	public static String toHexString(byte[] buf, int off, int len) {
		return bytesToHex(buf, off, len);
	}

	public static String toHexStr(byte[] buf) {
		return bytesToHex(buf, 0, buf.length);
	}

	public static String formatHex(byte[] buf) {
		return bytesToHex(buf, 0, buf.length);
	}

	/**
	 * 十六进制转字节，奇数位时末位忽略
	 */
	public static byte[] hexToBytes(String hex) {
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return ret;
	}

	public static byte[] fromHex(String hex) {
		return hexToBytes(hex);
	}

	/**
	 * 文字转字节(GBK)
	 */
	public static byte[] stringToBytes(String text) {
		try {
			return text.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			return text.getBytes();
		}
	}

	/**
	 * buf从off起len个字节按GBK转文字，去掉末尾的0和空格
	 */
	public static String bytesToText(byte[] buf, int off, int len) {
		int end = off + len;
		while (end > off && (buf[end - 1] == 0 || buf[end - 1] == ' ' || buf[end - 1] == (byte) 0xFF)) {
			end--;
		}
		try {
			return new String(buf, off, end - off, "GBK");
		} catch (UnsupportedEncodingException e) {
			return new String(buf, off, end - off);
		}
	}

	public static String bytesToString(byte[] buf, int off, int len) {
		return bytesToText(buf, off, len);
	}

	/** 4字节, 低位在前 */
	public static byte[] intToBytes(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) };
	}

	/** 4字节, 低位在前 */
	public static byte[] toByteArray(int value) {
		return intToBytes(value);
	}

	/** 长度字节, 低位在前 */
	public static byte[] encodeLength(int length) {
		return intToBytes(length);
	}

	/** 4字节, 高位在前 */
	public static byte[] toShortBytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	/** 金额4字节, 高位在前 */
	public static byte[] amountToBytes(int value) {
		return toShortBytes(value);
	}

	/** 2字节, 高位在前 */
	public static byte[] intToTwoBytes(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static byte[] intToOneByte(int value) {
		return new byte[] { (byte) value };
	}

	public static byte[] intToByte(int value) {
		return new byte[] { (byte) value };
	}

	/** 8字节, 高位在前 */
	public static byte[] longToBytes(long value) {
		byte[] ret = new byte[8];
		for (int i = 7; i >= 0; i--) {
			ret[i] = (byte) value;
			value >>= 8;
		}
		return ret;
	}

	/** buf前len字节, 高位在前 */
	public static int bytesToInt(byte[] buf, int len) {
		int value = 0;
		for (int i = 0; i < len; i++) {
			value = (value << 8) | (buf[i] & 0xFF);
		}
		return value;
	}

	/** 十六进制串的前len位转整数 */
	public static int parseIntHex(String hex, int len) {
		return Integer.parseInt(hex.substring(0, Math.min(len, hex.length())), 16);
	}

	public static String substringHex(String hex, int start, int end) {
		return hex.substring(start, end);
	}

	/** 前len个字节的异或校验 */
	public static int checksum(byte[] buf, int len) {
		int crc = 0;
		for (int i = 0; i < len; i++) {
			crc ^= buf[i] & 0xFF;
		}
		return crc;
	}

	/** 4字节随机数的十六进制 */
	public static String randomHex() {
		byte[] buf = new byte[4];
		RANDOM.nextBytes(buf);
		return bytesToHex(buf, 0, 4);
	}

	/** buf前len个字节填随机数 */
	public static void fillRandom(byte[] buf, int len) {
		byte[] rnd = new byte[len];
		RANDOM.nextBytes(rnd);
		System.arraycopy(rnd, 0, buf, 0, Math.min(len, buf.length));
	}

	public static boolean isValidAddress(String address) {
		return BluetoothAdapter.checkBluetoothAddress(address);
	}

	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void pause(int ms) {
		sleep(ms);
	}
}
