// Stand-in for the vendor mobile statistics SDK (com.baidu.mobstat), outside code that can't be had.
// No statistics service can be reached: page visits and events are only written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void onResume(Context context) {
        Log.d(TAG, "page start " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "page end " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
