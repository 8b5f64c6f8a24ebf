package com.bradeno.baselib.http.callback;

/**
 * The name one older screen uses for an HttpRequest callback; it is the same contract as
 * HttpResponseCallback.
 */
public interface HttpCallback extends HttpResponseCallback {
}
