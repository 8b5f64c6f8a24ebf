package com.bradeno.baselib.utils;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * WebView Cookie 清理
 */
public class CookieUtils {

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
