/*
 * Runs one HTTP request on an executor thread and reports the result through a callback. The
 * constructor or the protected setters pick the URL, method and body; run() then calls
 * performRequest(), which opens the connection, writes the body, and hands a 200 response to the
 * subclass's parseResponse(). Three flags coordinate a cancel() issued from another thread:
 * cancelled, finished and connectionRef. Subclasses can hook in at several points: onPreExecute,
 * onConnected and onErrorResponse, plus getHeaders and hasOutputBody/writeBody.
 */
package com.bradeno.baselib.http;

import android.os.Process;
import com.bradeno.baselib.img.Pair;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HttpRunnable<T> implements Runnable {
    public enum HttpMethod {
        GET, POST, DELETE;

        /**
         * The constants are already upper case, so this returns the plain name; the fixed English
         * locale keeps the case mapping independent of the device locale.
         */
        @Override
        public String toString() {
            return super.toString().toUpperCase(Locale.ENGLISH);
        }
    }

    public interface ResultCallback<T> {
        public void onSuccess(T result);

        public void onError(final int code, final Exception exception);
    }

    /**
     * Both timeouts are in milliseconds, so each is one minute.
     */
    private static final int connectTimeout = 60000;
    private static final int readTimeout = 60000;
    private ResultCallback<T> callback;
    private String postBody;
    private HttpMethod method;
    private ParamsBody paramsBody;
    /**
     * -1 means chunked streaming is not requested; performRequest only enables it for another
     * value.
     */
    private int chunkLength = -1;
    protected String url;
    protected AtomicBoolean cancelled;
    protected AtomicBoolean finished;
    /**
     * Set just before connect() so that cancel() can tell whether a live connection exists.
     */
    WeakReference<HttpURLConnection> connectionRef;

    public HttpRunnable(String url, String[] names, String[] values, ResultCallback<T> callback) {
        this.url = url;
        this.callback = callback;
        postBody = encodeParams(names, values);
        // A non-null encoded body means POST. Empty arrays encode to "" rather than null, so they
        // still select POST with an empty body.
        method = postBody == null ? HttpMethod.GET : HttpMethod.POST;
        cancelled = new AtomicBoolean(false);
        finished = new AtomicBoolean(false);
    }

    public HttpRunnable(String url, ResultCallback<T> callback) {
        this(url, null, null, callback);
    }

    protected void setCallback(ResultCallback<T> callback) {
        this.callback = callback;
    }

    protected ResultCallback<T> getCallback() {
        return callback;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    protected void setParams(String[] names, String[] values) {
        postBody = encodeParams(names, values);
        // The method becomes POST even when names or values is null and the body is therefore
        // null.
        setMethod(HttpMethod.POST);
    }

    protected void setPostBody(String postBody) {
        this.postBody = postBody;
        if (postBody != null) {
            setMethod(HttpMethod.POST);
        }
    }

    protected void setParamsBody(Iterable<NameValuePair> params) {
        if (params != null) {
            this.paramsBody = new ParamsBody(params);
            setMethod(HttpMethod.POST);
        }
    }

    protected boolean hasOutputBody() {
        return false;
    }

    protected void writeBody(OutputStream out) {
    }

    protected Pair<String, String>[] getHeaders() {
        return null;
    }

    protected void setMethod(HttpMethod method) {
        this.method = method;
    }

    @Override
    public void run() {
        // Each request runs at the lowest thread priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        if (!cancelled.get()) {
            // Without a callback no request is made, but the runnable is still marked finished.
            if (callback != null) {
                performRequest();
            }
            finished.set(true);
        }
    }

    public void setChunkLength(int chunkLength) {
        this.chunkLength = chunkLength;
    }

    public void cancel() {
        // A request that already finished or was already cancelled is left alone.
        if (!cancelled.get() && !finished.get()) {
            cancelled.set(true);
            if (connectionRef != null && connectionRef.get() != null) {
                // A RequestThread is started only when a connection was recorded and is still
                // reachable through the weak reference.
                new RequestThread(this).start();
            }
        }
    }

    public void submit(final AbstractExecutorService service) {
        if (service != null) {
            // A null executor is silently ignored.
            service.execute(this);
        }
    }

    protected void onErrorResponse(int responseCode, HttpURLConnection conn) {

    }

    protected void onPreExecute() {

    }

    protected void onConnected() {

    }

    private void performRequest() {
        onPreExecute();
        HttpURLConnection conn = null;
        Exception ex = null;
        int code = -1;
        try {
            URL ou = new URL(url);
            conn = (HttpURLConnection) ou.openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.toString());
            conn.setDoInput(true);
            if (chunkLength != -1) {
                conn.setChunkedStreamingMode(chunkLength);
            }
            if (HttpMethod.POST.equals(method)) {
                conn.setDoOutput(true);
            }
            applyHeaders(conn, getHeaders());
            // Both header sets go through setRequestProperty, so a name repeated in paramsBody's
            // headers replaces the subclass's value.
            if (paramsBody != null) {
                applyHeaders(conn, paramsBody.getHeaders());
            }
            // A cancel before connecting returns without calling either callback method.
            if (cancelled.get()) {
                return;
            }
            connectionRef = new WeakReference<>(conn);
            conn.connect();
        } catch (Exception e) {
            ex = e;
            e.printStackTrace();
        }

        if (ex == null) {
            onConnected();
        }

        if (!cancelled.get()) {
            // Only one body is written, in this order of priority: postBody, then paramsBody, then
            // the subclass's writeBody.
            if (ex == null && (postBody != null || paramsBody != null || hasOutputBody())) {
                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                    if (postBody != null) {
                        os.write(postBody.getBytes("utf-8"));
                    } else if (paramsBody != null) {
                        paramsBody.writeTo(os);
                    } else {
                        writeBody(os);
                    }
                } catch (Exception e) {
                    ex = e;
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (ex == null && conn != null) {
                try {
                    // If connecting or writing failed, code stays at -1, so onError receives (-1,
                    // exception).
                    code = conn.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                    ex = e;
                }
                // Only 200 counts as success. Any other status first goes to onErrorResponse and
                // then to onError with a null exception.
                if (code == 200) {
                    if (cancelled.get()) {
                        return;
                    }
                    T result = null;
                    try {
                        result = parseResponse(conn);
                    } catch (Exception e) {
                        ex = e;
                        e.printStackTrace();
                    }
                    if (ex == null) {
                        // Once cancelled, neither onSuccess nor onError fires, although parsing
                        // may already have run.
                        if (!cancelled.get()) {
                            callback.onSuccess(result);
                        }
                        return;
                    }
                } else {
                    onErrorResponse(code, conn);
                }
            }
            if (!cancelled.get()) {
                callback.onError(code, ex);
            }
        }
    }

    protected abstract T parseResponse(HttpURLConnection conn) throws Exception;

    /**
     * A null header array is skipped, which is what the default getHeaders() returns.
     */
    private static void applyHeaders(URLConnection conn, Pair<String, String>[] headers) {
        if (headers != null) {
            for (Pair<String, String> header : headers) {
                conn.setRequestProperty(header.first, header.second);
            }
        }
    }

    protected static String encodeParams(String[] names, String[] values) {
        String ret = null;
        if (names != null && values != null) {
            StringBuilder sb = new StringBuilder();
            try {
                // Extra entries in the longer array are dropped. For example, names {"a","b","c"}
                // with values {"1 2","x"} gives "a=1+2&b=x", because URLEncoder turns a space into
                // '+'.
                int length = Math.min(names.length, values.length);
                for (int i = 0; i < length; ++i) {
                    if (i != 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(names[i], "utf-8"));
                    sb.append('=');
                    sb.append(URLEncoder.encode(values[i], "utf-8"));
                }
                ret = sb.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
