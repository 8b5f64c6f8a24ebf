package com.bradeno.baselib.utils;

import com.bradeno.networklib.util.Md5Util;

/**
 * MD5 摘要（32 位小写十六进制），与 networklib 的 Md5Util 同一算法
 */
public class MD5 {

    public static String getMD5(String content) {
        return Md5Util.md5(content);
    }
}
