package com.bradeno.standin;

import java.util.Map;

/**
 * Stand-in for the app's back end: one call as the handlers see it. The parameters hold the query
 * string and a form or JSON body merged; a body that is neither is kept in {@link #body}, and as it
 * came in {@link #bytes} (uploaded files).
 */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, String> params;
    public final String body;
    public final byte[] bytes;
    public final DataStore store;

    Request(String method, String path, Map<String, String> params, String body, byte[] bytes, DataStore store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.body = body;
        this.bytes = bytes;
        this.store = store;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }
}
