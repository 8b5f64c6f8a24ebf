/*
 * Formats byte arrays as uppercase hex and packs or unpacks ints in little- or big-endian order.
 * Every public read and write helper funnels into two private routines, which clip the length to
 * the array and do nothing on bad arguments.
 */
package com.bradeno.networklib.util;

/**
 * byte数组相关操作，提供byte数组填充、字节数组转成字符串及整数与字节数组互转方法
 */
public class ByteUtils {
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	// 用指定值填充字节数组
	public static void fill(byte[] bs, byte value) {
		for (int i = 0; i < bs.length; i++) {
			bs[i] = value;
		}
	}

	public static String toHex(byte byte_array[]) {

		String s = "";
		// Each byte becomes two digits, high nibble first, and the mask drops sign extension. So
		// byte -1 gives "FF", {0x1A, 0x05} gives "1A05", and an empty array gives an empty string.
		if (byte_array.length > 0) {
			s += HEX_DIGITS[(byte_array[0] >> 4) & 0x0f];
			s += HEX_DIGITS[byte_array[0] & 0x0F];

			for (int i = 1; i < byte_array.length; i++) {
				s += HEX_DIGITS[(byte_array[i] >> 4) & 0x0f];
				s += HEX_DIGITS[byte_array[i] & 0x0F];
			}
		}
		return s;
	}

	public static String toSpacedHex(byte byte_array[]) {

		String s = "";
		if (byte_array.length > 0) {
			s += HEX_DIGITS[(byte_array[0] >> 4) & 0x0f];
			s += HEX_DIGITS[byte_array[0] & 0x0F];

			for (int i = 1; i < byte_array.length; i++) {
				// A single space goes only between bytes, so {0x1A, 0x05} gives "1A 05" with no
				// trailing space.
				s += " ";
				s += HEX_DIGITS[(byte_array[i] >> 4) & 0x0f];
				s += HEX_DIGITS[byte_array[i] & 0x0F];
			}
		}
		return s;
	}

	private static int readIntBytes(byte[] data, int offset, int length,
			boolean littleEndian) {
		int value = 0;
		// Null data, a negative offset or a non-positive length yield 0. A length running past the
		// end is cut to the bytes left, and an offset at or beyond the end leaves nothing to read.
		if ((data == null) || (offset < 0) || (length <= 0)) {
			return value;
		}
		if (length + offset > data.length) {
			length = data.length - offset;
		}
		if (littleEndian) {
			// Little-endian reads from the last byte backwards: {0x01, 0x02} with length 2 gives
			// 0x0201 = 513, while big-endian gives 0x0102 = 258. Each byte is masked, so a single
			// 0xFF reads as 255.
			for (int i = 0; i < length; i++) {
				value = (value << 8) + (0xff & data[offset + length - i - 1]);
			}
		} else {
			for (int i = 0; i < length; i++) {
				value = (value << 8) + (0xff & data[offset + i]);
			}
		}
		return value;
	}

	private static void writeIntBytes(int value, byte[] data, int offset,
			int length, boolean littleEndian) {
		if ((data == null) || (offset < 0) || (length <= 0)) {
			return;
		}
		if (length + offset > data.length) {
			length = data.length - offset;
		}
		if (littleEndian) {
			// Writes the least significant byte first, so 0x01020304 becomes {04, 03, 02, 01}. The
			// arithmetic shift fills lengths over 4 with 0xFF for negative values and with 0x00
			// otherwise.
			for (int i = 0; i < length; i++) {
				data[offset + i] = (byte) (value & 0xff);
				value = value >> 8;
			}
		} else {
			for (int i = 0; i < length; i++) {
				data[offset + length - i - 1] = (byte) (value & 0xff);
				value = value >> 8;
			}
		}
	}

	public static byte[] intToLeBytes(int value) {
		byte[] bytes = new byte[4];
		writeIntBytes(value, bytes, 0, 4, true);
		return bytes;
	}

	public static void writeIntLe(int value, byte[] data, int offset, int length) {
		writeIntBytes(value, data, offset, length, true);
	}

	public static void writeIntLe(int value, byte[] data, int offset) {
		writeIntBytes(value, data, offset, 4, true);
	}

	public static void writeIntLe(int value, byte[] data) {
		writeIntBytes(value, data, 0, 4, true);
	}

	public static int readIntLe(byte[] data, int offset, int length) {
		return readIntBytes(data, offset, length, true);
	}

	public static int readIntLe(byte[] data) {
		return readIntBytes(data, 0, 4, true);
	}

	public static int readIntLe(byte[] data, int offset) {
		return readIntBytes(data, offset, 4, true);
	}

	public static byte[] intToBeBytes(int value) {
		byte[] bytes = new byte[4];
		writeIntBytes(value, bytes, 0, 4, false);
		return bytes;
	}

	public static void writeIntBe(int value, byte[] data) {
		writeIntBytes(value, data, 0, 4, false);
	}

	public static void writeIntBe(int value, byte[] data, int offset) {
		writeIntBytes(value, data, offset, 4, false);
	}

	public static int readIntBe(byte[] data) {
		return readIntBytes(data, 0, 4, false);
	}

	public static int readIntBe(byte[] data, int offset) {
		return readIntBytes(data, offset, 4, false);
	}

	public static int readIntBe(byte[] data, int offset, int length) {
		return readIntBytes(data, offset, length, false);
	}
}
