// Stand-in for the vendor analytics SDK (com.umeng.analytics), outside code that can't be had.
// No analytics service can be reached: page visits and error reports are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "page start " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "page end " + context.getClass().getName());
    }

    public static void reportError(Context context, String error) {
        Log.w(TAG, "error report " + error);
    }
}
