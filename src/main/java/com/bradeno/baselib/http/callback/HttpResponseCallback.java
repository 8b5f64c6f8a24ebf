package com.bradeno.baselib.http.callback;

/**
 * HttpRequest 的结果回调，在主线程调用。what 为发起请求时给的请求码。
 */
public interface HttpResponseCallback {

    /**
     * response 为应答正文（String），status 为 HTTP 状态码
     */
    void onResponseResult(int what, Object response, int status, int arg2);

    void onResponseError(int what, Throwable ex);
}
