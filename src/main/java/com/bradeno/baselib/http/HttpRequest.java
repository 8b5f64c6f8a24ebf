package com.bradeno.baselib.http;

import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.RequestBuilder;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 旧接口：先 setUrl / setMethod，再用 execute(回调, 请求码, 参数...) 发出异步请求。
 * 建在 RequestBuilder 之上，结果在主线程交给 HttpResponseCallback。
 */
public class HttpRequest {
    private String url;
    private String method = "GET";

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void execute(HttpResponseCallback callback, int what, NameValuePair... pairs) {
        Map<String, String> params = new HashMap<>();
        if (pairs != null) {
            for (NameValuePair pair : pairs) {
                params.put(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        RequestBuilder builder = RequestBuilder.newBuilder().url(url).tag(what).param(params).desc("请求连接")
                .httpCallback(new ResponseAdapter(callback));
        if ("POST".equalsIgnoreCase(method)) {
            builder.build().postEnqueue();
        } else {
            builder.build().getEnqueue();
        }
    }

    public void request(HttpResponseCallback callback, int what, NameValuePair... pairs) {
        execute(callback, what, pairs);
    }

    /**
     * 把 networklib 的回调转给 HttpResponseCallback；回调为 null 时忽略结果
     */
    static final class ResponseAdapter implements HttpCallback {
        final HttpResponseCallback callback;

        ResponseAdapter(HttpResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onData(int what, boolean isCache, int status, String data) {
            if (callback != null) {
                callback.onResponseResult(what, data, status, 0);
            }
        }

        @Override
        public void onFail(int what, StatusCode code, HttpException e) {
            if (callback != null) {
                callback.onResponseError(what, e);
            }
        }
    }
}
