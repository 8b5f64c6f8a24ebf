/*
 * Turns raw HTTP outcomes into a ResultCallback result. Both methods fill the BaseResponse the
 * caller gave HttpClient2 and then pass it through client.deliver with the same context, so thread
 * handling matches the offline case. Nothing happens when callback is null.
 */
package com.bradeno.pratylibrary.http;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.networklib.http.HttpException;

import java.net.BindException;
import java.net.ConnectException;

class RequestResultHandler implements OkHttpAsyncCallback {
    final HttpClient2 client;
    final HttpClient2.ResultCallback callback;
    final BaseResponse response;
    final Context context;

    RequestResultHandler(HttpClient2 client, HttpClient2.ResultCallback callback, BaseResponse entity, Context context) {
        this.client = client;
        this.callback = callback;
        this.response = entity;
        this.context = context;
    }

    @Override
    public void onFailed(int requestCode, Exception exception) {
        if (this.callback != null) {
            String msg = "当前网络不稳定，请稍后再试！";
            if (exception instanceof HttpException) {
                if (!TextUtils.isEmpty(((HttpException) exception).getMsg())) {
                    msg = ((HttpException) exception).getMsg();
                } else {
                    msg = "当前网络不稳定，请稍后再试！";
                }
            } else if (exception instanceof ConnectException) {
                if (exception.getMessage().contains("ENETUNREACH")) {
                    msg = "当前网络不稳定，请稍后再试！";
                } else {
                    msg = "当前网络不稳定，请稍后再试！";
                }
            } else if (exception instanceof BindException) {
                msg = "当前网络不稳定，请稍后再试！";
            } else {
                msg = "当前网络不稳定，请稍后再试！";
            }
            if (this.response != null) {
                this.response.setResult("error");
                this.response.setMsg(msg);
                this.response.setHttpStatus(ResponseParser.REQUEST_FAILED);
            }

            this.client.deliver(this.context, this.callback, false, requestCode, ResponseParser.REQUEST_FAILED, msg, this.response);
        }
    }

    @Override
    public void onData(int requestCode, String result) {
        if (this.callback != null) {
            // A non-empty "data" field means the whole body is parsed straight into the caller's
            // entity. Otherwise a fresh BaseResponse receives the fields and is attached to the
            // entity with setResponse, so the entity itself is not filled by the parser.
            String data = JsonUtil.getStr(JsonUtil.convertJsonObj(result), "data");
            boolean parseV2 = !TextUtils.isEmpty(data);
            if (parseV2) {
                ResponseParser.parse(this.response,result);
            } else {
                BaseResponse base = new BaseResponse();
                ResponseParser.parse(base,result);
                this.response.setResponse(base);
            }


            // Success, message and status are all read from the entity. A body that is not valid
            // JSON therefore reports PARSE_ERROR (501) only when it was parsed into the entity,
            // not into the fresh BaseResponse.
            String msg = this.response.getMsg();
            int status = -1;
            status = this.response != null ? this.response.getHttpStatus() : status;
            this.client.deliver(this.context, this.callback, this.response.isSuccess(), requestCode, status, msg, this.response);
        }
    }
}
