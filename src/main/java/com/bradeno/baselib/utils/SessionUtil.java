package com.bradeno.baselib.utils;

import android.content.Context;

/**
 * Same job as LocalDataUtil.clear under the name one caller uses; delegates to it.
 */
public class SessionUtil {

    public static void clearSession(Context context) {
        LocalDataUtil.clear(context);
    }
}
