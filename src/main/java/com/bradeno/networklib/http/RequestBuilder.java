package com.bradeno.networklib.http;

import com.bradeno.networklib.http.interf.DownloadCallback;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.UploadCallback;

import java.util.Map;

/**
 * 组装一次请求，build() 得到 OkRequestHelper 后再选 get / getEnqueue / postEnqueue / uploadFiles / downloadFile
 */
public class RequestBuilder {
    private final OkRequestHelper helper = new OkRequestHelper();

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }

    public RequestBuilder url(String url) {
        helper.url = url;
        return this;
    }

    public RequestBuilder tag(int tag) {
        helper.tag = tag;
        return this;
    }

    public RequestBuilder param(Map<String, String> params) {
        helper.params = params;
        return this;
    }

    public RequestBuilder desc(String desc) {
        helper.desc = desc;
        return this;
    }

    public RequestBuilder httpCallback(HttpCallback callback) {
        helper.httpCallback = callback;
        return this;
    }

    /**
     * POST 的表单体用 gzip 压缩（Content-Encoding: gzip）
     */
    public RequestBuilder gzip(boolean gzip) {
        helper.gzip = gzip;
        return this;
    }

    public RequestBuilder files(String[] files) {
        helper.files = files;
        return this;
    }

    public RequestBuilder uploadProgressCallback(UploadCallback callback) {
        helper.uploadCallback = callback;
        return this;
    }

    /**
     * 下载保存的位置；overwrite 为 true 时先删掉已有的同名文件
     */
    public RequestBuilder fileDestPath(boolean overwrite, String path) {
        helper.overwrite = overwrite;
        helper.destPath = path;
        return this;
    }

    public RequestBuilder downloadProgressCallback(DownloadCallback callback) {
        helper.downloadCallback = callback;
        return this;
    }

    public OkRequestHelper build() {
        return helper;
    }
}
