// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// The agent's crash-report service can't be reached: reports are written to the log.
package com.albetor.sdk.http.report;

import android.util.Log;

public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e("Maa.CrashReporter", "agent crash", throwable);
    }
}
