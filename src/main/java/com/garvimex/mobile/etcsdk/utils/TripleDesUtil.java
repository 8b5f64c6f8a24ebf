/*
 * Provides Triple-DES (DESede) helpers that exchange keys and data as hex strings.
 * generateKeyFromSeed draws a key from a seeded SHA1PRNG and returns it as hex. encrypt and
 * decrypt turn that hex key into bytes with hexToBytes and run DESede in ECB mode with no cipher
 * padding. encrypt pads the input to whole blocks itself, and decrypt trims the result.
 */
package com.garvimex.mobile.etcsdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Function Description: TripleDes加密和解密工具类
 */
public class TripleDesUtil {


    public static final String ALGORITHM = "DESede";//3des加密类型
    /**
     * A 168-bit DESede key is encoded as 24 bytes, which bytesToHex writes as 48 hex characters.
     */
    private static final int KEY_SIZE_BITS = 168;
    private static final int BLOCK_SIZE = 8;
    private static final int ENCRYPT_MODE = Cipher.ENCRYPT_MODE;
    private static final int DECRYPT_MODE = Cipher.DECRYPT_MODE;
    /**
     * Fill byte for the final block. Its value 10 is '\n', which trim() in decrypt strips.
     */
    private static final int PAD_BYTE_VALUE = 10;
    private static final int HEX_RADIX = 16;


    private TripleDesUtil() {

    }

    /**
     * 由种子数生成密钥，默认使用UTF-8编码
     *
     * @param seed
     * @return
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    public static String generateKeyHex(String seed) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        return generateKeyFromSeed(seed, EncodeType.UTF8.getValue());

    }


    /**
     * Description 种子数生产密钥
     *
     * @param seed
     * @return
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    public static String generateKeyFromSeed(String seed, String encode) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        // The random source is seeded with the seed's bytes in the given encoding before the key
        // generator uses it.
        secureRandom.setSeed(seed.getBytes(encode));
        keyGenerator.init(KEY_SIZE_BITS, secureRandom);
        SecretKey key = keyGenerator.generateKey();
        return bytesToHex(key.getEncoded()).toUpperCase();
    }

    /**
     * Description 加密程序
     *
     * @param hexKey
     * @param cleartext
     * @return
     */
    public static String encrypt(String hexKey, String cleartext) {
        String entrStr;
        // The key string is read two characters per byte, so a 48-character key gives 24 bytes. An
        // odd length throws IllegalArgumentException, and this try does not catch it.
        byte[] hexKeyBytes = hexToBytes(hexKey.getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(hexKeyBytes, ALGORITHM);
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(ENCRYPT_MODE, keySpec);
            // Null or empty text returns "" without calling the cipher.
            if (cleartext == null || "".equals(cleartext)) {
                entrStr = "";
            } else {
                byte[] src = cleartext.getBytes(EncodeType.UTF8.getValue());
                // Example: 13 bytes leave a remainder of 5, so 3 fill bytes make 16 bytes, two
                // blocks. A length that is a multiple of 8 gets no added block.
                int blockSize = src.length % BLOCK_SIZE;
                byte[] src2;
                if (blockSize == 0) {
                    src2 = src.clone();
                } else {
                    src2 = new byte[src.length + (BLOCK_SIZE - blockSize)];
                    System.arraycopy(src, 0, src2, 0, src.length);

                    for (int i = 0; i < BLOCK_SIZE - blockSize; i++) {
                        src2[src.length + i] = PAD_BYTE_VALUE;
                    }
                }
                // NoPadding requires a multiple of 8 bytes, which the step above ensures.
                byte[] wipuck_entr_byte = cipher.doFinal(src2);
                entrStr = bytesToHex(wipuck_entr_byte);
            }
            return entrStr;
        } catch (NoSuchPaddingException | BadPaddingException | NoSuchAlgorithmException | IllegalBlockSizeException | UnsupportedEncodingException | InvalidKeyException e) {
            // Any listed crypto or encoding failure returns null, which callers must tell apart
            // from "".
            return null;
        }
    }


    /**
     * Description 密码解密
     *
     * @param hexKey
     * @param hexClearText
     * @return
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws UnsupportedEncodingException
     */
    public static String decrypt(String hexKey, String hexClearText) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException,
            UnsupportedEncodingException {
        byte[] hexKeyBytes = hexToBytes(hexKey.getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(hexKeyBytes, ALGORITHM);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(DECRYPT_MODE, keySpec);
        // The hex ciphertext must decode to a multiple of 8 bytes (16 hex characters per block),
        // or IllegalBlockSizeException reaches the caller.
        byte[] hexClearTextBytes = hexToBytes(hexClearText.getBytes());
        String clearStr = new String(cipher.doFinal(hexClearTextBytes), EncodeType.UTF8.getValue());
        // trim() removes the fill bytes, and it also removes any whitespace at either end of the
        // original text.
        return clearStr.trim();
    }


    /**
     * Description 字节转换成16进制字符串
     *
     * @param b
     * @return
     */
    public static final String bytesToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". A single digit such as "a" is written as "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * Description 16进制字节转换字节数组
     *
     * @param b
     * @return
     */
    public static final byte[] hexToBytes(byte[] b) {
        if ((b.length % 2) != 0) {
            throw new IllegalArgumentException("The byte Array\'s length is not even!");
        }
        byte[] b2 = new byte[b.length / 2];
        String s;
        for (int n = 0; n < b.length; n += 2) {
            // Each character pair is parsed as base 16, for example "4F" becomes 79. The byte cast
            // wraps values above 127, so "FF" becomes -1.
            s = new String(b, n, 2);//将b中第n个和n+1个组成字符串
            b2[n / 2] = (byte) Integer.parseInt(s, HEX_RADIX);
        }
        return b2;
    }

}
