package com.garvimex.mobile.lib;

import android.os.Handler;
import android.os.Looper;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.RequestParams;
import com.garvimex.mobile.lib.http.ResponseInfo;
import com.garvimex.mobile.lib.http.callback.RequestCallBack;
import com.garvimex.mobile.lib.http.client.HttpRequest;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: sends a call on a worker thread
 * over HttpURLConnection and answers its callback on the main thread. Cache and SSL settings are
 * kept only.
 */
public class HttpUtils {

    private final int timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpUtils(int timeout) {
        this.timeout = timeout;
    }

    public void configDefaultHttpCacheExpiry(long expiry) {
    }

    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    public void configSSLSocketFactory(SSLSocketFactory factory) {
    }

    public void configRegisterScheme(Scheme scheme) {
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setRequestMethod(method.name());
                    for (BasicHeader header : params.getHeaders()) {
                        conn.setRequestProperty(header.getName(), header.getValue());
                    }
                    if (params.getContentType() != null) {
                        conn.setRequestProperty("Content-Type", params.getContentType());
                    }
                    if (method == HttpRequest.HttpMethod.POST && params.getBodyEntity() != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        params.getBodyEntity().writeTo(out);
                        out.close();
                    }
                    status = conn.getResponseCode();
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    while (in != null && (n = in.read(chunk)) > 0) {
                        buffer.write(chunk, 0, n);
                    }
                    final String body = buffer.toString("UTF-8");
                    if (status >= 300) {
                        fail(new HttpException(status, body), body);
                        return;
                    }
                    final int code = status;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(new ResponseInfo<String>(body, code));
                        }
                    });
                } catch (Exception e) {
                    fail(new HttpException(0, e.toString()), e.toString());
                }
            }

            private void fail(final HttpException error, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(error, msg);
                    }
                });
            }
        }).start();
    }
}
