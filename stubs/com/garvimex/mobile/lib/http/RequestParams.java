package com.garvimex.mobile.lib.http;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: headers, content type and body
 * of a call.
 */
public class RequestParams {

    private final List<BasicHeader> headers = new ArrayList<BasicHeader>();
    private String contentType;
    private HttpEntity bodyEntity;

    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    public List<BasicHeader> getHeaders() {
        return headers;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
