// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.instrumentation;

import java.net.Proxy;

public final class InstrumentationUtils {

    /**
     * The agent's local acceleration proxy. It runs only for a licensed agent and needs the native
     * proxy library, which can't be had; the licence is refused, so there is none: null.
     */
    public static Proxy getHttpProxy() {
        return null;
    }
}
