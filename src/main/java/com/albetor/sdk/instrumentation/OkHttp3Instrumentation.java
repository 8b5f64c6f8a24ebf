/*
 * Builds OkHttp clients, or builders for callers to finish, that route through the proxy
 * InstrumentationUtils reports, if it reports one; otherwise the OkHttp default proxy selection
 * stays in effect.
 */
package com.albetor.sdk.instrumentation;

import java.net.Proxy;

import okhttp3.OkHttpClient;

public class OkHttp3Instrumentation {

    public static OkHttpClient newOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Proxy proxy = InstrumentationUtils.getHttpProxy();
        if (proxy != null) {
            builder.proxy(proxy);
        }
        return builder.build();

    }

    /**
     * The proxy is read once, here, so a proxy change after this call is not picked up by the
     * returned builder.
     */
    public static OkHttpClient.Builder newOkHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Proxy proxy = InstrumentationUtils.getHttpProxy();
        if (proxy != null) {
            builder.proxy(proxy);
        }
        return builder;
    }

}
