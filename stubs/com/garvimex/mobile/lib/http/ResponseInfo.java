package com.garvimex.mobile.lib.http;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: the answer of a call.
 */
public class ResponseInfo<T> {

    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
