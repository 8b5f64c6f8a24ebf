package com.bradeno.baselib.http;

import android.content.Context;

/**
 * Same check as com.bradeno.baselib.utils.NetworkUtil, kept under this name for its callers.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return com.bradeno.baselib.utils.NetworkUtil.isNetWorkAvailable(context);
    }
}
