package com.bradeno.baselib.utils;

/**
 * Same DES/CBC decryption of server-sent values as DesCbcUtils, under the name one caller uses.
 */
public class CipherUtil {
    public static final String KEY = DesCbcUtils.key;

    public static String decrypt(String data, String key) {
        return DesCbcUtils.decrypt(data, key);
    }
}
