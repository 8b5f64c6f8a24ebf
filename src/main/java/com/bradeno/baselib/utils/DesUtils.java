/*
 * Encrypts and decrypts bytes with DES, building the key from raw key bytes through DESKeySpec and
 * a SecretKeyFactory. String helpers wrap this and carry cipher text as uppercase hex.
 * encryptToHex encodes the text as UTF-8, encrypts it, then hex-encodes the result; decryptHex
 * hex-decodes first, decrypts, and reads the plain bytes back as UTF-8. Both string helpers
 * swallow every exception and return null.
 */
package com.bradeno.baselib.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密工具类
 *
 */
public class DesUtils {
    /**
     * Names both the key factory and the cipher transformation; since no mode or padding is given,
     * the provider's defaults apply.
     */
    private final static String ALGORITHM = "DES";

    private final static String CHARSET = "utf-8";
    public final static String DEFAULT_KEY = "YOUR_DES_KEY";

    /**
     * 用des算法加密数据
     *
     * @param src 原始数据
     * @param key 密钥
     * @return 加密数据
     * @throws Exception
     */
    public static byte[] encrypt(byte[] src, byte[] key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if fewer are
        // supplied, so any later bytes have no effect.
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        // 现在，获取数据并加密
        // 正式执行加密操作
        return cipher.doFinal(src);
    }

    /**
     * 用des算法解密数据
     *
     * @param src 原始数据
     * @param key 密钥
     * @return 解密数据
     * @throws Exception
     */
    public static byte[] decrypt(byte[] src, byte[] key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey securekey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        // 现在，获取数据并解密
        // 正式执行解密操作
        return cipher.doFinal(src);
    }

    /**
     * 解密16进制字符串形式的数据
     *
     * @param data
     * @param key
     * @return 解密后的字符串
     */
    public final static String decryptHex(String data, String key) {
        String s = null;
        try {
            // The key string becomes bytes in the platform default charset, while the plain text
            // is read as UTF-8; any failure, including odd-length or non-hex input, leaves s null.
            s = new String(decrypt(hexToBytes(data.getBytes()), key.getBytes()), CHARSET);
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * 加密数据
     *
     * @param data
     * @param key
     * @return 16进制的字符串
     */
    public final static String encryptToHex(String data, String key) {
        String s = null;
        try {
            // Data is encoded as UTF-8 but the key uses the platform default charset, the same
            // split as decryptHex, so the two stay symmetric.
            s = bytesToHex(encrypt(data.getBytes(CHARSET), key.getBytes()));
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * java Byte的数组转换成 十六进制字符串
     *
     * @param b 字节数组
     * @return
     */
    public static String bytesToHex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking turns the signed byte into 0 to 255, so toHexString never gives the
            // eight-digit form of a negative int; 0x0A gives "a", padded to "0a", and later
            // uppercased to "0A".
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1) {
                hs += ("0" + stmp);
            } else {
                hs += stmp;
            }
        }
        return hs.toUpperCase();
    }

    /**
     * 16进制的字节码转换成 byte[] 字节码
     *
     * @param b 字符串
     * @return
     */
    public static byte[] hexToBytes(byte[] b) {
        // Input is hex characters as bytes, two per output byte; an odd count is rejected before
        // any parsing.
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException("长度不是偶数");
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            // Parses the pair as 0 to 255 and narrows it to a signed byte: "1B" gives 27, and "FF"
            // gives 255, stored as -1. A pair that is not hex throws NumberFormatException.
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }


    /**
     * Runs each string helper once on the same literal with DEFAULT_KEY and prints what it
     * returns, which is null where that helper failed.
     */
    public static void main(String[] args) {
        String encry = encryptToHex("1BB20446375308D9F0A4F440F3280992" ,DEFAULT_KEY);
        System.out.println("1BB20446375308D9F0A4F440F3280992->" + encry);

        String decry = decryptHex("1BB20446375308D9F0A4F440F3280992" ,DEFAULT_KEY);
        System.out.println(decry + "<-" + "1BB20446375308D9F0A4F440F3280992");

    }
}
