/*
 * Sends a RequestSpec either through OKHttpClientUtil or through networklib's RequestBuilder with
 * signed params, and returns the outcome to a ResultCallback. execute first checks the network,
 * then wraps the callback in a RequestResultHandler, which parses the body and calls deliver.
 * deliver moves the call onto the UI thread when the context is an Activity. The entity passed in
 * is filled in place and handed back as the response, so callers read their typed fields from it.
 */
package com.bradeno.pratylibrary.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.http.NetworkUtil;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.utils.ValidationUtils;

import java.util.Map;

public class HttpClient2 {
    public interface ResultCallback {
        void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response);
    }

    /**
     * Always takes the plain OKHttpClientUtil path (flag false).
     */
    public void request(Context context, RequestSpec spec, ResultCallback callback, int requestCode, BaseResponse entity) throws IllegalArgumentException {
        this.execute(context, spec, callback, requestCode, entity, false);
    }

    /**
     * isNew set to true selects the signed RequestBuilder path.
     */
    public void requestWithFlag(Context context, RequestSpec spec, ResultCallback callback, int requestCode, boolean isNew, BaseResponse entity) throws IllegalArgumentException {
        this.execute(context, spec, callback, requestCode, entity, isNew);
    }

    public void execute(Context context, RequestSpec spec, ResultCallback callback, int requestCode, BaseResponse entity, boolean flag) throws IllegalArgumentException {
        // With a null context nothing is sent and the callback is never called.
        if (context != null) {
            if (entity == null) {
                throw new IllegalArgumentException("entity can not be null.");
            } else if (!NetworkUtil.isNetworkAvailable(context)) {// 如果UNAVAILABLE
                if (callback != null) {
                    if (entity != null) {
                        entity.setResult("error");
                        entity.setMsg("当前网络不可用，请检查网络设置！");
                        entity.setHttpStatus(ResponseParser.NETWORK_UNAVAILABLE);
                    }

                    this.deliver(context, callback, false, requestCode, ResponseParser.NETWORK_UNAVAILABLE, "当前网络不可用，请检查网络设置！", entity);
                }
            } else {
                RequestResultHandler httpCallback = new RequestResultHandler(this, callback, entity, context);
                Map params = spec.getParams();
                String url = "";
                // An empty or null base URL falls back to ServerConfig's. For example, base "" and
                // path "/a" give ServerConfig.getBaseUrl() + "/a".
                if (TextUtils.isEmpty(spec.getBaseUrl())) {
                    url = ServerConfig.getBaseUrl() + spec.getPath();
                } else {
                    url = spec.getBaseUrl() + spec.getPath();
                }

                // In both paths, any method other than exactly "GET" is sent as POST.
                if (!flag) {
                    if (RequestSpec.METHOD_GET.equals(spec.getMethod())) {
                        OKHttpClientUtil.getEnQueue(url, requestCode, httpCallback, params);
                        LogUtil.i(requestCode + "==>" + url + params);
                    } else {
                        OKHttpClientUtil.postEnQueue(url, requestCode, httpCallback, params);
                        LogUtil.i(requestCode + "==>" + url + params);
                    }
                } else if (RequestSpec.METHOD_GET.equals(spec.getMethod())) {
                    // On the signed path, params are formatted and signed before sending. GET
                    // results go through PlainCallbackAdapter; POST results go through
                    // Auth401CallbackAdapter, which also runs the 401 handling.
                    com.bradeno.networklib.http.RequestBuilder.newBuilder().url(url).tag(requestCode).param(ValidationUtils.signParams(OKHttpClientUtil.formatParams(params))).desc("请求连接").httpCallback(new PlainCallbackAdapter(this, httpCallback)).build().getEnqueue();
                } else {
                    com.bradeno.networklib.http.RequestBuilder.newBuilder().desc("请求链接").url(url).param(ValidationUtils.signParams(OKHttpClientUtil.formatParams(params))).tag(requestCode).httpCallback(new Auth401CallbackAdapter(this, httpCallback)).build().postEnqueue();
                }

            }
        }
    }

    /**
     * Callers must pass a non-null callback. For a finishing Activity the result is dropped and
     * onResult never runs. Any other Context gets onResult directly on the thread that called
     * deliver.
     */
    final void deliver(Context context, ResultCallback callback, boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new DeliverRunnable(this, callback, success, requestCode, httpStatus, msg, response));
            }
        } else {
            callback.onResult(success, requestCode, httpStatus, msg, response);
        }

    }
}
