/*
 * Sends JSON POST and GET requests through a lazily built HttpUtils client, with the shared
 * BaseApplication.httpHelper params carrying the headers for every call. setCommonParams wipes and
 * refills those headers and also gives BaseApplication.asyncHttp an SSL factory and four of the
 * same headers. postJson builds the client once, with caching off and the resource-backed SSL
 * factory, filling headers from Preferences at that moment. get reuses that client if it exists.
 * Both are synchronized on the class, so they never change the shared params at the same time.
 */
package com.garvimex.mobile.net;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.etcsdk.activity.EtcSdkEntry;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.util.JsonUtils;
import com.garvimex.mobile.util.LogConfig;
import com.garvimex.mobile.util.NetworkUtils;
import com.garvimex.mobile.util.Preferences;
import com.garvimex.mobile.lib.http.client.HttpRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.StringEntity;

public class HttpHelper {
    private static final String TAG = "demoapp";
    private static final int HTTPS_PORT = 443;
    
    private static com.garvimex.mobile.lib.HttpUtils client = null;

    public static void setCommonParams(Activity con, LinearLayout progressView, String token, String loginName) {
        if (BaseApplication.httpHelper != null) {
            // Drops the previous headers first, so a second call replaces the set instead of
            // adding to it.
            clearParams();
            BaseApplication.httpHelper.addHeader("token", token);
            BaseApplication.httpHelper.addHeader("loginName", loginName);
            BaseApplication.httpHelper.addHeader("mac", JsonUtils.JsonUtil2.getMac(con));
            BaseApplication.httpHelper.addHeader("deviceType", "android");
            BaseApplication.httpHelper.addHeader("networkType", String.valueOf(NetworkUtils.getInstance().getNetworkType(con)));
            BaseApplication.httpHelper.addHeader("operators", String.valueOf(NetworkUtils.getInstance().getOperator(con)));
            try {
                // A null area makes the first test true but the second false, so it is skipped; a
                // null orderInfo throws into the generic catch below, which also skips channelNo.
                if (!"".equals(BaseApplication.orderInfo.getArea()) && BaseApplication.orderInfo.getArea() != null) {
                    // URL-encoded as UTF-8, so non-ASCII area text is sent as percent escapes.
                    BaseApplication.httpHelper.addHeader("area", URLEncoder.encode(BaseApplication.orderInfo.getArea(), "utf-8"));
                }
                BaseApplication.httpHelper.addHeader("channelNo", LogConfig.getChannelNo(con));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
            BaseApplication.httpHelper.addHeader("productType", "3");
            try {
                // Any failure, for example sdkConfig being null, is swallowed and the header is
                // left out.
                BaseApplication.httpHelper.addHeader("appKey", EtcSdkEntry.sdkConfig.getAppKey());
            } catch (Exception e) {
            }
            try {
                BaseApplication.httpHelper.addHeader("version", "1017");
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
            }
            // create returns null if the trust store fails to load, and that null is passed on
            // here.
            BaseApplication.asyncHttp.setSSLSocketFactory(CustomSslSocketFactory.create(con));
            BaseApplication.asyncHttp.addHeader("token", token);
            BaseApplication.asyncHttp.addHeader("loginName", loginName);
            BaseApplication.asyncHttp.addHeader("mac", JsonUtils.JsonUtil2.getMac(con));
            BaseApplication.asyncHttp.addHeader("deviceType", "android");

        }
    }

    /**
     * 设置userId参数
     */
    public static void setUserId() {
        // Requires httpHelper and asyncHttp to be non-null, as neither is checked here.
        BaseApplication.httpHelper.addHeader("userId", BaseApplication.userId);
        BaseApplication.asyncHttp.addHeader("userId", BaseApplication.userId);
    }

    /**
     * 清空请求参数
     */
    public static void clearParams() {
        // Only httpHelper headers are cleared; the headers on asyncHttp stay.
        if (BaseApplication.httpHelper != null && BaseApplication.httpHelper.getHeaders() != null) {
            BaseApplication.httpHelper.getHeaders().clear();
        }

    }

    /**
     * post请求
     * @param params 请求体JSON
     * @param url 路径
     * @param callback 网络请求的返回参数
     * @throws ClientProtocolException
     * @throws IOException
     */
    public synchronized static void postJson(Activity con, String params, String url,
            final com.garvimex.mobile.lib.http.callback.RequestCallBack<String> callback) throws ClientProtocolException,
            IOException {
        // Client and headers are set up only on the first call; later token or username changes
        // reach requests only through another setCommonParams call.
        if (null == client) {
            client = new com.garvimex.mobile.lib.HttpUtils(BaseApplication.connectTimeout);
            client.configDefaultHttpCacheExpiry(0L);
            client.configCurrentHttpCacheExpiry(0L);
            client.configSSLSocketFactory(CustomSslSocketFactory.create(con));// 配置SSL
            // Registers https on port 443 with a second factory from create, so both the default
            // and the scheme path use the resource trust store.
            client.configRegisterScheme(new Scheme("https", CustomSslSocketFactory.create(con), HTTPS_PORT));
            String username = Preferences.getInstance(con).getString("username", "");
            setCommonParams(con, null, Preferences.getInstance(con).getString("token", ""), username);
        }
        // Shared params, not a copy: the content type and body set next stay on it for later
        // requests.
        com.garvimex.mobile.lib.http.RequestParams requestParams = BaseApplication.httpHelper;

        Log.i(TAG, "http " + url);
        requestParams.setContentType("application/json");// 设置请求类型
        requestParams.setBodyEntity(new StringEntity(params, "UTF-8"));
        client.send(HttpRequest.HttpMethod.POST, url, requestParams, callback);

    }

    public synchronized static void get(Context con, String url, final com.garvimex.mobile.lib.http.callback.RequestCallBack<String> callback)
            throws ClientProtocolException, IOException {
        // Uses the POST client when it exists; otherwise the new client is local, discarded after
        // this call, and has no SSL configuration from create.
        com.garvimex.mobile.lib.HttpUtils getClient = client;
        if (null == getClient) {
            getClient = new com.garvimex.mobile.lib.HttpUtils(BaseApplication.connectTimeout);
            getClient.configDefaultHttpCacheExpiry(0L);
            getClient.configCurrentHttpCacheExpiry(0L);
        }
        com.garvimex.mobile.lib.http.RequestParams params = BaseApplication.httpHelper;

        Log.i(TAG, "http " + url);
        params.setContentType("application/json");// 设置请求类型
        getClient.send(HttpRequest.HttpMethod.GET, url, params, callback);

    }
}
