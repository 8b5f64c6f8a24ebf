/*
 * Converts between byte arrays and hex text, and packs or unpacks ints into byte arrays in little-
 * or big-endian order. Every public put, read and intToBytes method goes through the two private
 * helpers, passing an order flag and a byte count, usually 4. Both helpers share one range rule: a
 * null buffer, negative position or non-positive length does nothing, and reads then return 0. A
 * count that runs past the end is cut to the bytes left.
 */
package com.bradeno.baselib.utils;

public class ByteUtils {
	
	/**
	 * Indexed by a nibble value from 0 to 15, so every byte becomes exactly two uppercase digits.
	 */
	private static char[] HEX_DIGITS = new char[] 
			{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	public static void fill(byte[] array, byte filledChar) {
		for (int cloop = 0; cloop < array.length; cloop++) {
			array[cloop] = filledChar;
		}
	}
	
	public static String toHexString(byte[] bytes) {
		String hexStr = "";
		// An empty array gives the empty string; a null array throws NullPointerException at
		// length.
		if (bytes.length > 0) {
			// The shift keeps the sign but the mask keeps only the low four bits: (byte)0xAB is
			// -85, -85 >> 4 is -6, and -6 & 0xF is 10, the digit 'A'.
			hexStr += HEX_DIGITS[(bytes[0] >> 4) & 0xF];
			hexStr += HEX_DIGITS[(bytes[0]) & 0xF];
			for (int cloop = 1; cloop < bytes.length; cloop++) {
				hexStr += HEX_DIGITS[(bytes[cloop] >> 4) & 0xF];
				hexStr += HEX_DIGITS[(bytes[cloop]) & 0xF];
			}
		}
		return hexStr;
	}
	
	public static String toSpacedHexString(byte[] bytes) {
		String hexStr = "";
		if (bytes.length > 0) {
			hexStr += HEX_DIGITS[(bytes[0] >> 4) & 0xF];
			hexStr += HEX_DIGITS[(bytes[0]) & 0xF];
			for (int cloop = 1; cloop < bytes.length; cloop++) {
				// The space goes before each byte after the first, so {0x01, 0xFF} becomes "01 FF"
				// with no trailing space.
				hexStr += " ";
				hexStr += HEX_DIGITS[(bytes[cloop] >> 4) & 0xF];
				hexStr += HEX_DIGITS[(bytes[cloop]) & 0xF];
			}
		}
		return hexStr;
	}
	
	// igneous: true reads little-endian, false reads big-endian
	private static int bytesToInt(byte[] buffer, int position, int length, boolean igneous) {
		int value = 0;
		if (buffer != null && position >= 0 && length > 0){
			// Position 6 with length 4 on an 8-byte buffer reads only 2 bytes; a position at or
			// past the end makes length zero or negative, so nothing is read.
			if (length + position > buffer.length){
				length = buffer.length - position;
			}
			if (igneous){
				for (int cloop = 0; cloop < length; cloop++){
					// Walks from the last byte of the range back to the first, so the
					// highest-addressed byte ends up most significant: {0x01,0x02,0x03,0x04} reads
					// as 0x04030201 here and as 0x01020304 in the loop below. Lengths above 4
					// shift the earliest bytes out of the int.
					value = (value << 8) + (buffer[length + position - cloop - 1] & 0xFF);
				}
			} else {
				for (int cloop = 0; cloop < length; cloop++){
					value = (value << 8) + (buffer[cloop + position] & 0xFF);
				}
			}
		}
		return value;
	}

	// igneous: true writes little-endian, false writes big-endian
	private static void intToBytes(int value, byte[] buffer, int position, int length, boolean igneous) {
		if (buffer != null && position >= 0 && length > 0){
			if (length + position > buffer.length){
				length = buffer.length - position;
			}
			if (igneous){
				for (int cloop = 0; cloop < length; cloop++) {
					// Low byte first: 0x12345678 becomes 78 56 34 12. The shift is arithmetic, so
					// a negative value fills any extra bytes with 0xFF.
					buffer[cloop + position] = (byte) (value & 0xFF);
					value = value >> 8;
				}
			} else {
				for (int cloop = 0; cloop < length; cloop++) {
					// Fills the range from its end backwards, giving 12 34 56 78 for the same
					// value.
					buffer[length + position - cloop - 1] = (byte) (value & 0xFF);
					value = value >> 8;
				}
			}
		}
	}
	
	public static byte[] intToBytesLE(int value) {
		byte[] buffer = new byte[4];
		intToBytes(value, buffer, 0, 4, true);
		return buffer;
	}
	
	/**
	 * A length below 4 stores only the low-order bytes, e.g. length 2 stores 0x12345678 as 78 56.
	 */
	public static void putIntLE(int value, byte[] buffer, int position, int length) {
		intToBytes(value, buffer, position, length, true);
	}
	
	public static void putIntLE(int value, byte[] buffer, int position) {
		intToBytes(value, buffer, position, 4, true);
	}
	
	public static void putIntLE(int value, byte[] buffer) {
		intToBytes(value, buffer, 0, 4, true);
	}
	
	public static int bytesToIntLE(byte[] buffer, int position, int length) {
		return bytesToInt(buffer, position, length, true);
	}
	
	public static int readIntLE(byte[] buffer) {
		return bytesToInt(buffer, 0, 4, true);
	}
	
	public static int readIntLE(byte[] buffer, int position) {
		return bytesToInt(buffer, position, 4, true);
	}

	public static byte[] intToBytesBE(int value) {
		byte[] buffer = new byte[4];
		intToBytes(value, buffer, 0, 4, false);
		return buffer;
	}
	
	public static void putIntBE(int value, byte[] buffer) {
		intToBytes(value, buffer, 0, 4, false);
	}
	
	public static void putIntBE(int value, byte[] buffer, int position) {
		intToBytes(value, buffer, position, 4, false);
	}
	
	public static int readIntBE(byte[] buffer) {
		return bytesToInt(buffer, 0, 4, false);
	}
	
	public static int readIntBE(byte[] buffer, int position) {
		return bytesToInt(buffer, position, 4, false);
	}
	
	public static int bytesToIntBE(byte[] buffer, int position, int length) {
		return bytesToInt(buffer, position, length, false);
	}
}
