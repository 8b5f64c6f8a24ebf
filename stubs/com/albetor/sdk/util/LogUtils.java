// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.util;

import android.util.Log;

public final class LogUtils {

    public static void log(String tag, String format, Object[] args) {
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
