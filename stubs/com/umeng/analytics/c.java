// Stand-in for the vendor analytics SDK (com.umeng.analytics), outside code that can't be had: the
// obfuscated name some callers use for MobclickAgent; a = page end, b = page start or event.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class c {

    /** Page end (onPause). */
    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    /** Page start (onResume). */
    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    /** Event with the given id. */
    public static void b(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
