// Stand-in for the APM agent's instrumentation hooks (com.albetor.sdk.instrumentation), outside code that
// can't be had. The agent runs unlicensed, so each hook just makes the call it wraps.
package com.albetor.sdk.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

public final class ApacheHttpClientInstrumentation {

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
