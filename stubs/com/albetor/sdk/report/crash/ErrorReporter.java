// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// The agent's error-report service can't be reached: reports are written to the log.
package com.albetor.sdk.report.crash;

import android.util.Log;

public final class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        Log.e("Maa.ErrorReporter", "agent error", throwable);
    }

    public void report(Throwable throwable, String context) {
        Log.e("Maa.ErrorReporter", "agent error with " + context, throwable);
    }
}
