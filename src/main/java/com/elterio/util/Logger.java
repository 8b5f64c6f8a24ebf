package com.elterio.util;

import android.util.Log;

import com.elterio.config.Switches;

/**
 * 链路日志: Switches.enabled 关掉全部, debug 只在 Switches.debugEnabled 时输出
 */
public class Logger {
    private static final String TAG = "elterio";

    public static void debug(String tag, String msg) {
        if (Switches.enabled && Switches.debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (Switches.enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String msg) {
        if (Switches.enabled) {
            Log.w(TAG, msg);
        }
    }
}
