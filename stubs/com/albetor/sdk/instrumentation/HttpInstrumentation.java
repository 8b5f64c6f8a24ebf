// Stand-in for the APM agent's instrumentation hooks (com.albetor.sdk.instrumentation), outside code that
// can't be had. The agent runs unlicensed, so each hook just makes the call it wraps.
package com.albetor.sdk.instrumentation;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class HttpInstrumentation {

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
