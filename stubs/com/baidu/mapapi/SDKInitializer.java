// Stand-in for the vendor map SDK's initializer (com.baidu.mapapi), outside code that can't be had.
// It keeps the application context that the geo-coder stand-in asks the device with.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context handed to initialize, or null before it. */
    public static Context getContext() {
        return appContext;
    }
}
