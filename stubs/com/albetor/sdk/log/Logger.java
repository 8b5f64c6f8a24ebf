// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.log;

import android.util.Log;

public final class Logger {

    public static String tag(String name) {
        return "Maa." + name;
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Maa", message, throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
