/*
 * Hashes the string's bytes, in the platform default charset, with MD5 and returns 32 lowercase
 * hex characters, or an empty string if MD5 is unavailable.
 */
package com.bradeno.networklib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class Md5Util {
	public static String md5(String content) {
		String encodeStr = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(content.getBytes());
			encodeStr = ByteUtils.toHex(digest.digest()).toLowerCase();

		} catch (NoSuchAlgorithmException e) {

		}
		return encodeStr;
	}
}
