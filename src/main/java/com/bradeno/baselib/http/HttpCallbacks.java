package com.bradeno.baselib.http;

/**
 * Holds the older nested name of the HttpRequest callback; it adds nothing to
 * com.bradeno.baselib.http.callback.HttpResponseCallback.
 */
public class HttpCallbacks {

    public interface HttpResponseCallback extends com.bradeno.baselib.http.callback.HttpResponseCallback {
    }
}
