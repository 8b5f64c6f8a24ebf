// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.proxy;

import android.content.Context;

public final class Proxy {

    public interface NetDiagnosisListener {
        void onCompleted(String result);
    }

    /** Starts the agent for this app: it checks its licence first (see ProxyEngine). */
    public static void start(Context context) {
        ProxyEngine.getInstance().start(context);
    }
}
