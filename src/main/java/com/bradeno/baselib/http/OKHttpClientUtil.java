package com.bradeno.baselib.http;

import android.app.Activity;
import android.content.Context;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.RequestBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 应用的 HTTP 入口，建在 networklib 的 RequestBuilder / OkRequestHelper 之上。
 * 异步请求的结果在主线程交给 OkHttpAsyncCallback（可为 null）；无网络时弹出网络设置提示并直接回调失败。
 */
public class OKHttpClientUtil {
    private static final String TAG = "OKHttpClientUtil";

    private static Context context;
    private static boolean debug;

    public static void init(Context ctx, boolean isDebug) {
        context = ctx.getApplicationContext();
        debug = isDebug;
    }

    /**
     * 复制一份参数，空值换成空串
     */
    public static Map<String, String> formatParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return result;
    }

    // ---------------- 异步 ----------------

    public static void getEnQueue(String url, int reqCode, OkHttpAsyncCallback callback, Map<String, String> params) {
        if (!checkNetwork(reqCode, callback)) {
            return;
        }
        builder(url, reqCode, params).httpCallback(new OkHttpCallbackAdapter(callback)).build().getEnqueue();
    }

    public static void postEnQueue(String url, int reqCode, OkHttpAsyncCallback callback, Map<String, String> params) {
        if (!checkNetwork(reqCode, callback)) {
            return;
        }
        builder(url, reqCode, params).httpCallback(new OkHttpCallbackAdapter(callback)).build().postEnqueue();
    }

    /**
     * 表单体 gzip 压缩后 POST（统计数据上报用）
     */
    public static void postEnQueueGzip(String url, int reqCode, OkHttpAsyncCallback callback, Map<String, String> params) {
        if (!checkNetwork(reqCode, callback)) {
            return;
        }
        builder(url, reqCode, params).gzip(true).httpCallback(new OkHttpCallbackAdapter(callback)).build().postEnqueue();
    }

    /**
     * 活动点击上报，不关心结果
     */
    public static void getActivitiesRequestEqueue(String url, HashMap<String, String> params) {
        getEnQueue(url, 0, null, params);
    }

    public static void postUserCertificateEnQueue(int reqCode, String url, String[] files, OkHttpAsyncCallback callback) {
        upload(reqCode, url, null, files, callback);
    }

    public static void postSquareMessageEnQueue(int reqCode, String url, Map<String, String> params, String[] files,
                                                OkHttpAsyncCallback callback) {
        upload(reqCode, url, params, files, callback);
    }

    public static void postCmplainMessageEnQueue(int reqCode, String url, Map<String, String> params, String[] files,
                                                 OkHttpAsyncCallback callback) {
        upload(reqCode, url, params, files, callback);
    }

    private static void upload(int reqCode, String url, Map<String, String> params, String[] files,
                               OkHttpAsyncCallback callback) {
        if (!checkNetwork(reqCode, callback)) {
            return;
        }
        builder(url, reqCode, params).files(files).uploadProgressCallback(new UploadCallbackAdapter(callback))
                .build().uploadFiles();
    }

    // ---------------- 同步（不能在主线程调用） ----------------

    /**
     * 同步 GET，返回应答正文；连不上时返回空串
     */
    public static String getHttpClientRequest(String url, Map<String, String> params) {
        return builder(url, 0, params).build().get();
    }

    /**
     * 同步 POST，返回应答正文；连不上时抛出 IOException
     */
    public static String postHttpClientRequest(String url, Map<String, String> params) throws IOException {
        return builder(url, 0, params).build().post();
    }

    /**
     * 应答为 401（登录失效）时清除保存的 token，之后的登录检查会要求重新登录
     */
    public static void handle401(String body) {
        if ("401".equals(JsonUtil.getStr(JsonUtil.convertJsonObj(body), "code"))) {
            LogUtil.e(TAG, "401, token cleared");
            SaveDataGlobal.putString("token", null);
        }
    }

    private static RequestBuilder builder(String url, int reqCode, Map<String, String> params) {
        if (debug) {
            LogUtil.i(TAG, reqCode + "==>" + url + params);
        }
        return RequestBuilder.newBuilder().url(url).tag(reqCode).param(formatParams(params)).desc("请求连接");
    }

    /**
     * 无网络时在最上层界面弹出提示，并回调失败
     */
    private static boolean checkNetwork(int reqCode, OkHttpAsyncCallback callback) {
        if (context == null || NetworkUtil.isNetworkAvailable(context)) {
            return true;
        }
        Stack<Activity> stack = AppManager.getActivityStack();
        if (stack != null && !stack.isEmpty()) {
            HttpHelper.showNoNetworkDialog(stack.peek());
        }
        if (callback != null) {
            callback.onFailed(reqCode, new HttpException(-1, "网络不可用"));
        }
        return false;
    }
}
