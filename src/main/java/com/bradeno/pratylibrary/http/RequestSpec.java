/*
 * Abstract description of one request. HttpClient2 compares getMethod to METHOD_GET with equals,
 * so any other value, METHOD_POST included, is sent as POST.
 */
package com.bradeno.pratylibrary.http;

import java.util.Map;

public abstract class RequestSpec {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public abstract String getMethod();

    public abstract String getBaseUrl();

    public abstract String getPath();

    public abstract Map<String, String> getParams();

    public abstract Map<String, String> getHeaders();
}
