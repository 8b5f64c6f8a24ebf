package com.soldavan.cardsdk.crypto;

import com.soldavan.cardsdk.Jni;

/**
 * 网络报文加解密(设备库)
 */
public class CryptoUtil {

	public static String encrypt(String msg) {
		return Jni.EncryptNetReq(msg, msg.length());
	}

	public static String decrypt(String msg) throws Exception {
		return Jni.DecryptNetResp(msg, msg.length());
	}
}
