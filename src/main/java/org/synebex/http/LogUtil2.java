package org.synebex.http;

import android.util.Log;

/**
 * Debug log of the plug-in installer.
 */
class LogUtil2 {

    static void log(String message) {
        Log.d("PlugInstaller", message);
    }
}
