package com.elterio.util;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 十六进制文本与字节、数值、文字之间的转换
 */
public class CodecUtil {

    public static String byteToHex(byte b) {
        return String.format(Locale.ENGLISH, "%02X", b & 0xff);
    }

    public static String bytesToHex(byte[] buf, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(byteToHex(buf[i]));
        }
        return sb.toString();
    }

    /** 十六进制文本转字节, 如 "24A1" 得 {0x24, 0xA1} */
    public static byte[] encode(String hex) {
        byte[] rs = new byte[hex.length() / 2];
        for (int i = 0; i < rs.length; i++) {
            rs[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return rs;
    }

    /** 十六进制文本填入 out, 超出 out 长度的部分丢弃 */
    public static void hexToBytes(String hex, byte[] out) {
        byte[] rs = encode(hex);
        System.arraycopy(rs, 0, out, 0, Math.min(rs.length, out.length));
    }

    public static String hexToAscii(String hex) {
        try {
            return new String(encode(hex), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * GBK 文字: 从第 start 个字节起; trim 为 1 时去掉尾部的 00、FF 和空格(卡片文件的补位)
     */
    public static String hexToText(String hex, int start, int trim) {
        byte[] rs = encode(hex);
        int end = rs.length;
        if (trim == 1) {
            while (end > start && (rs[end - 1] == 0 || rs[end - 1] == (byte) 0xff || rs[end - 1] == 0x20)) {
                end--;
            }
        }
        try {
            return new String(rs, start, end - start, "GBK");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    /** 小写、不补零, 如 5 得 "5" */
    public static String intToHex(int value) {
        return Integer.toHexString(value);
    }

    /** 大写、左补零到 digits 个字符, 如 (6, 2) 得 "06" */
    public static String intToHex(int value, int digits) {
        return String.format(Locale.ENGLISH, "%0" + digits + "X", value);
    }
}
