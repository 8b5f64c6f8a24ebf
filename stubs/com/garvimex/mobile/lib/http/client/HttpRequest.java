package com.garvimex.mobile.lib.http.client;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: its request type, only the method
 * names.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
