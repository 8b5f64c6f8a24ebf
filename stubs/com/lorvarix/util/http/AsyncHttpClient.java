package com.lorvarix.util.http;

import org.apache.http.conn.ssl.SSLSocketFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the asynchronous HTTP client of the Android framework library bundled (renamed) in
 * the ETC SDK: only its settings (headers, SSL factory) are kept; the app sends nothing through it.
 */
public class AsyncHttpClient {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void setSSLSocketFactory(SSLSocketFactory factory) {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }
}
