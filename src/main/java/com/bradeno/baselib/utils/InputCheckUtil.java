package com.bradeno.baselib.utils;

import android.text.TextUtils;

/**
 * 输入内容检查：非空，且只含文字、数字、空白和常用标点（同 AppUtil.isPairedContent）
 */
public class InputCheckUtil {

    public static boolean isValid(String input) {
        return !TextUtils.isEmpty(input) && AppUtil.isPairedContent(input);
    }
}
