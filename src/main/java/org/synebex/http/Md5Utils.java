/*
 * Computes a file's MD5 digest as a hex string and checks it against an expected value. verifyMd5
 * builds on computeFileMd5, which streams the file through the digest and formats the result with
 * toHexString.
 */
package org.synebex.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 产生签名相关方法 */
public class Md5Utils {
    private static final String logTag = "SignUtils";

    /** 计算指定文件的Md5值 */
    public static String computeFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        // Reads the file in 8 KiB chunks. The loop ends when read returns -1 at end of file.
        FileInputStream fis = new FileInputStream(file);
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        int length;
        while ((length = fis.read(buffer)) > 0) {
            messageDigest.update(buffer, 0, length);
        }
        String md5 = toHexString(messageDigest.digest());
        fis.close();

        return md5;
    }

    /** 字节转十六进制 */
    private static String toHexString(byte[] b) {
        char[] array = new char[b.length * 2];
        char[] hex = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        int i = 0;
        for (int j = 0; j < b.length; j++) {
            // The byte is sign-extended to an int, so the mask keeps only the high nibble: byte
            // 0xAF gives index 0x0a ('a') here and 0x0f ('f') on the next line.
            array[i++] = hex[(b[j] >>> 4) & 0x0f];
            array[i++] = hex[b[j] & 0x0f];
        }
        return new String(array);
    }

    /** 验证某文件的Md5值是否和指定的Md5值相同 */
    public static boolean verifyMd5(File file, String md5) throws IOException, NoSuchAlgorithmException {
        // A null or empty expected value throws a RuntimeException instead of returning false.
        if (TextUtils.isEmpty(md5)) {
            throw new RuntimeException("md5 cannot be empty");
        }
        boolean isSuccess = false;

        // The computed value is upper-cased and equals is case-sensitive, so md5 matches only when
        // it is given in upper-case hex.
        String trueMd5 = computeFileMd5(file).toUpperCase();
        Log.d(logTag, String.format("file's md5=%s, real md5=%s", trueMd5, md5));
        if (!md5.equals(trueMd5)) {
            isSuccess = false;
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }
}
