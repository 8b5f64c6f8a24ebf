/*
 * Decrypts Base64 text with DES in CBC mode with PKCS5 padding, using a fixed IV shared by both
 * methods and either a caller's key or the class constant. When cipher setup or decryption throws,
 * each method logs the exception and returns null.
 */
package com.bradeno.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding 解密工具类，数据为Base64编码
 */
public class DesCbcUtils {

    /**
     * Used as the IV for every decryption, so the text must have been encrypted with these same 8
     * bytes.
     */
    private static byte[] IV = {0x07, 0x00, 0x01, 0x02, 0x01, 0x04, 0x05, 0x05};
    /**
     * deskey 为8位长度
     */
    public static final String key = "CHANGEME";

    /**
     * 数据解密
     *
     * @param data 带解密数据，Base64
     * @param key  密钥
     * @return
     */
    public static String decrypt(String data,String key) {
        String result = null;
        byte[] EncryBytes;
        // Null or empty input returns null without decoding.
        if (!TextUtils.isEmpty(data)) {
            // Base64 decoding sits outside the try, so malformed Base64 throws
            // IllegalArgumentException to the caller instead of returning null.
            EncryBytes = (android.util.Base64.decode(data.getBytes(), android.util.Base64.DEFAULT));

            IvParameterSpec zeroIv = new IvParameterSpec(IV);
            // Key bytes come from the platform default charset.
            SecretKeySpec key_ = new SecretKeySpec(key.getBytes(), "DES");

            try {
                Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key_, zeroIv);//设置为解密模式
                byte[] decryptedData = cipher.doFinal(EncryBytes);
                // The plain bytes are also read with the platform default charset.
                result = new String(decryptedData);
            } catch (Exception e) {
                Log.e("DesCbcUtils", "decrypt failed", e);
            }
        }
        return result;
    }

    /**
     * 数据解密
     *
     * @param data 带解密数据，Base64
     * @return
     */
    public static String decryptWithDefaultKey(String data) {
        String result = null;
        byte[] EncryBytes;

        // This method has no empty check, so null data throws NullPointerException here.
        EncryBytes = (android.util.Base64.decode(data.getBytes(), android.util.Base64.DEFAULT));

        IvParameterSpec zeroIv = new IvParameterSpec(IV);
        SecretKeySpec key_ = new SecretKeySpec(key.getBytes(), "DES");

        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key_, zeroIv);//设置为解密模式
            byte[] decryptedData = cipher.doFinal(EncryBytes);
            result = new String(decryptedData);
        } catch (Exception e) {
            Log.e("DesCbcUtils", "decryptWithDefaultKey failed", e);
        }

        return result;
    }
}
