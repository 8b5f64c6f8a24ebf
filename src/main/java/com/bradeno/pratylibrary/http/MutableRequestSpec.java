/*
 * A RequestSpec with setters, whose values HttpClient2 reads to build the URL and the parameters.
 */
package com.bradeno.pratylibrary.http;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class MutableRequestSpec extends RequestSpec {
    private String baseUrl;
    private String path;
    private String method;
    private Map<String, String> params;
    private Map<String, String> headers;

    /**
     * Returns a new map on each call holding only entries with non-null values, so {a=1, b=null}
     * gives {a=1}. setParams must have been called first.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry: this.params.entrySet()) {
            entry.getKey();
            entry.getValue();
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Null or empty values are ignored, so an earlier base URL is kept. While unset, getBaseUrl
     * returns null and HttpClient2 uses ServerConfig's base URL instead.
     */
    public void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
