package com.android.recharge;

import com.lannovio.bluetooth.manage.HexUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/3DES加解密与PBOC MAC。密钥16位十六进制为DES，32位为双倍长3DES。
 * 所有数据、密钥、结果均为大写十六进制；出错时返回null。
 */
public class MacCalculator {

	/**
	 * op 0加密 1解密; mode 只支持ECB; pad 加密前补 80 00..
	 */
	public static String crypt(byte op, byte mode, String data, String key, boolean pad) {
		try {
			byte[] in = HexUtils.hexToBytes(pad && op == 0 ? padData(data) : data);
			return HexUtils.formatHex(cipher(op == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key).doFinal(in));
		} catch (Exception e) {
			HexUtils.log("crypt: " + e);
			return null;
		}
	}

	public static String cryptBlock(byte op, byte mode, String data, String key) {
		return crypt(op, mode, data, key, false);
	}

	public static String cryptLong(String key, int op, String data, boolean pad) {
		return crypt((byte) op, (byte) 0, data, key, pad);
	}

	public static String cryptWithMode(String key, int op, String data, boolean pad) {
		return crypt((byte) op, (byte) 0, data, key, pad);
	}

	public static String cryptBlockLong(String key, int op, String data) {
		return crypt((byte) op, (byte) 0, data, key, false);
	}

	public static String encryptWithMode(String key, int op, String data) {
		return crypt((byte) op, (byte) 0, data, key, false);
	}

	public static String encrypt(String data, String key) {
		return crypt((byte) 0, (byte) 0, data, key, false);
	}

	public static String encrypt(byte op, byte mode, String data, String key) {
		return crypt(op, mode, data, key, false);
	}

	public static String encrypt(byte op, byte mode, String data, String key, boolean pad) {
		return crypt(op, mode, data, key, pad);
	}

	/**
	 * 外部认证: 用key加密随机数
	 */
	public static String calculateMac(byte op, byte mode, String data, String key) {
		return crypt(op, mode, data, key, false);
	}

	/**
	 * PBOC分散: 左半 = 3DES(key, data), 右半 = 3DES(key, ~data); data取前8字节
	 */
	public static String deriveKey(byte op, byte mode, String data, String key) {
		String d = data.length() > 16 ? data.substring(0, 16) : data;
		byte[] inv = HexUtils.hexToBytes(d);
		for (int i = 0; i < inv.length; i++) {
			inv[i] = (byte) ~inv[i];
		}
		String left = crypt((byte) 0, mode, d, key, false);
		String right = crypt((byte) 0, mode, HexUtils.formatHex(inv), key, false);
		return left == null || right == null ? null : left + right;
	}

	/**
	 * PBOC MAC: 数据补 80 00.., 用密钥左半DES-CBC(初始值iv)，双倍长密钥时最后一块再用右半解密、左半加密。返回8字节
	 */
	public static String calculateMac(String key, String iv, String data) {
		try {
			byte[] k = HexUtils.hexToBytes(key);
			String left = HexUtils.bytesToHex(k, 0, 8);
			byte[] block = HexUtils.hexToBytes(iv.substring(0, 16));
			byte[] in = HexUtils.hexToBytes(padData(data));
			Cipher des = cipher(Cipher.ENCRYPT_MODE, left);
			for (int i = 0; i < in.length; i += 8) {
				for (int j = 0; j < 8; j++) {
					block[j] ^= in[i + j];
				}
				block = des.doFinal(block);
			}
			if (k.length == 16) {
				block = cipher(Cipher.DECRYPT_MODE, HexUtils.bytesToHex(k, 8, 8)).doFinal(block);
				block = des.doFinal(block);
			}
			return HexUtils.formatHex(block);
		} catch (Exception e) {
			HexUtils.log("mac: " + e);
			return null;
		}
	}

	/**
	 * 全程3DES的CBC-MAC(初始值iv)。返回8字节
	 */
	public static String computeMacLong(String key, String iv, String data) {
		try {
			byte[] block = HexUtils.hexToBytes(iv.substring(0, 16));
			byte[] in = HexUtils.hexToBytes(padData(data));
			Cipher c = cipher(Cipher.ENCRYPT_MODE, key);
			for (int i = 0; i < in.length; i += 8) {
				for (int j = 0; j < 8; j++) {
					block[j] ^= in[i + j];
				}
				block = c.doFinal(block);
			}
			return HexUtils.formatHex(block);
		} catch (Exception e) {
			HexUtils.log("mac: " + e);
			return null;
		}
	}

	public static String computeMac(String key, String iv, String data) {
		return calculateMac(key, iv, data);
	}

	public static String calcMac(String key, String iv, String data) {
		return calculateMac(key, iv, data);
	}

	/**
	 * 安全报文写卡用的MAC，只取前4字节
	 */
	public static String mac(String key, String iv, String data) {
		String mac = calculateMac(key, iv, data);
		return mac == null ? null : mac.substring(0, 8);
	}

	public static String calcLongMac(String key, String iv, String data) {
		return computeMacLong(key, iv, data);
	}

	private static String padData(String data) {
		StringBuilder sb = new StringBuilder(data).append("80");
		while (sb.length() % 16 != 0) {
			sb.append("00");
		}
		return sb.toString();
	}

	private static Cipher cipher(int opmode, String key) throws Exception {
		byte[] k = HexUtils.hexToBytes(key);
		Cipher c;
		if (k.length == 8) {
			c = Cipher.getInstance("DES/ECB/NoPadding");
			c.init(opmode, new SecretKeySpec(k, "DES"));
		} else {
			byte[] k24 = new byte[24];
			System.arraycopy(k, 0, k24, 0, 16);
			System.arraycopy(k, 0, k24, 16, 8);
			c = Cipher.getInstance("DESede/ECB/NoPadding");
			c.init(opmode, new SecretKeySpec(k24, "DESede"));
		}
		return c;
	}
}
