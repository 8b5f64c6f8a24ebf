package com.bradeno.networklib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradeno.networklib.http.interf.DownloadCallback;
import com.bradeno.networklib.http.interf.HttpCallback;
import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.UploadCallback;
import com.bradeno.networklib.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.GzipSink;
import okio.Okio;
import okio.Sink;

/**
 * 一次 HTTP 请求（由 RequestBuilder 组装）。所有回调都在主线程上调用。
 * 进程内共用一个 OkHttpClient，initRequestHelper 在 Application 启动时调用。
 */
public class OkRequestHelper {
    private static final String TAG = "OkRequestHelper";
    private static final int TIMEOUT_SECONDS = 30;
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private static OkHttpClient client;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    String url;
    int tag;
    Map<String, String> params;
    String desc = "";
    HttpCallback httpCallback;
    boolean gzip;
    String[] files;
    UploadCallback uploadCallback;
    boolean overwrite;
    String destPath;
    DownloadCallback downloadCallback;

    OkRequestHelper() {
    }

    /**
     * 建立进程内共用的 OkHttpClient
     */
    public static synchronized void initRequestHelper(Context context) {
        client = null;
        getClient();
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 缓存键：url 加按键排序的参数的 MD5
     */
    public String getCacheKey() {
        StringBuilder sb = new StringBuilder(String.valueOf(url));
        if (params != null) {
            sb.append(new TreeMap<>(params));
        }
        return Md5Util.md5(sb.toString());
    }

    public void printLog(String log) {
        Log.i(TAG, desc + " " + url + " → " + log);
    }

    // ---------------- 请求 ----------------

    /**
     * 同步 GET，返回应答正文（任何状态码都返回正文）；地址无效或连不上时返回空串。不能在主线程调用。
     */
    public String get() {
        try {
            return execute(buildGet());
        } catch (IllegalArgumentException e) {
            printLog("failed: " + e);
            return "";
        }
    }

    /**
     * 同步表单 POST，返回应答正文；连不上时抛出 IOException。不能在主线程调用。
     */
    public String post() throws IOException {
        Request request = new Request.Builder().url(url).tag(this).post(formBody()).build();
        Response response = getClient().newCall(request).execute();
        String body = response.body().string();
        printLog(response.code() + " " + body);
        return body;
    }

    private String execute(Request request) {
        try {
            Response response = getClient().newCall(request).execute();
            String body = response.body().string();
            printLog(response.code() + " " + body);
            return body;
        } catch (IOException e) {
            printLog("failed: " + e);
            return "";
        }
    }

    public void getEnqueue() {
        Request request;
        try {
            request = buildGet();
        } catch (IllegalArgumentException e) {
            deliverFail(StatusCode.ERROR_URL, new HttpException(-1, "url error: " + url, e));
            return;
        }
        getClient().newCall(request).enqueue(new TextCallback());
    }

    public void postEnqueue() {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(this).post(formBody()).build();
        } catch (IllegalArgumentException e) {
            deliverFail(StatusCode.ERROR_URL, new HttpException(-1, "url error: " + url, e));
            return;
        } catch (IOException e) {
            deliverFail(StatusCode.ERROR_PARAM, new HttpException(-1, "param error", e));
            return;
        }
        getClient().newCall(request).enqueue(new TextCallback());
    }

    /**
     * multipart 上传：参数作表单字段，每个文件作一个 "file" 字段；进度交给 uploadProgressCallback
     */
    public void uploadFiles() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (String path : files) {
                if (path != null) {
                    File file = new File(path);
                    builder.addFormDataPart("file", file.getName(), RequestBody.create(STREAM, file));
                }
            }
        }
        final RequestBody body = new ProgressRequestBody(builder.build());
        Request request;
        try {
            request = new Request.Builder().url(url).tag(this).post(body).build();
        } catch (IllegalArgumentException e) {
            deliverUploadFail(new HttpException(-1, "url error: " + url, e));
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverUploadFail(new HttpException(-1, e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String data = response.body().string();
                printLog(code + " " + data);
                if (!response.isSuccessful()) {
                    deliverUploadFail(new HttpException(code, "server error"));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadCallback != null) {
                            uploadCallback.onData(tag, true, code, data);
                        }
                    }
                });
            }
        });
    }

    public void downloadFile() {
        download(false);
    }

    /**
     * 断点续传：目标文件已有部分时从其末尾接着下载
     */
    public void downloadFileRange() {
        download(true);
    }

    /**
     * 取消本请求发出的、仍在排队或进行中的调用
     */
    public void cancel() {
        Dispatcher dispatcher = getClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (call.request().tag() == this) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (call.request().tag() == this) {
                call.cancel();
            }
        }
    }

    // ---------------- 内部 ----------------

    private Request buildGet() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(urlBuilder.build()).tag(this).get().build();
    }

    private RequestBody formBody() throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        final FormBody form = builder.build();
        if (!gzip) {
            return form;
        }
        Buffer zipped = new Buffer();
        BufferedSink gzipSink = Okio.buffer(new GzipSink(zipped));
        form.writeTo(gzipSink);
        gzipSink.close();
        final byte[] bytes = zipped.readByteArray();
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return form.contentType();
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(bytes);
            }
        };
    }

    private void download(final boolean range) {
        final File dest = new File(destPath);
        if (overwrite && dest.exists()) {
            dest.delete();
        }
        final long existing = range && dest.exists() ? dest.length() : 0;
        Request.Builder requestBuilder;
        try {
            requestBuilder = new Request.Builder().url(url).tag(this).get();
        } catch (IllegalArgumentException e) {
            deliverDownloadFail(new HttpException(-1, "url error: " + url, e));
            return;
        }
        if (existing > 0) {
            requestBuilder.header("Range", "bytes=" + existing + "-");
        }
        getClient().newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverDownloadFail(new HttpException(-1, e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.body().close();
                    deliverDownloadFail(new HttpException(response.code(), "server error"));
                    return;
                }
                // 206 表示服务端接受了续传，否则从头写
                boolean append = existing > 0 && response.code() == 206;
                long current = append ? existing : 0;
                long total = response.body().contentLength();
                total = total < 0 ? -1 : total + current;
                File parent = dest.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = response.body().byteStream();
                FileOutputStream out;
                try {
                    out = new FileOutputStream(dest, append);
                } catch (IOException e) {
                    deliverDownloadFail(new HttpException(-1, e.toString(), e));
                    in.close();
                    return;
                }
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        deliverDownloadProgress(current, total);
                    }
                    out.flush();
                } catch (IOException e) {
                    deliverDownloadFail(new HttpException(-1, e.toString(), e));
                    return;
                } finally {
                    out.close();
                    in.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadCallback != null) {
                            downloadCallback.onSucess(tag, dest);
                        }
                    }
                });
            }
        });
    }

    private static StatusCode statusOf(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return StatusCode.ERROR_SOCKET_TIME_OUT;
        } else if (e instanceof UnknownHostException) {
            return StatusCode.ERROR_CONNECTION_NONE;
        } else if (e instanceof ConnectException) {
            return StatusCode.ERROR_CONNECTION;
        }
        return StatusCode.ERROR_OTHER;
    }

    private void deliverFail(final StatusCode status, final HttpException e) {
        printLog("failed: " + status + " " + e.getMsg());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (httpCallback != null) {
                    httpCallback.onFail(tag, status, e);
                }
            }
        });
    }

    private void deliverUploadFail(final HttpException e) {
        printLog("upload failed: " + e.getMsg());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadCallback != null) {
                    uploadCallback.onFail(tag, e);
                }
            }
        });
    }

    private void deliverDownloadFail(final HttpException e) {
        printLog("download failed: " + e.getMsg());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onFail(tag, e);
                }
            }
        });
    }

    private void deliverDownloadProgress(final long current, final long total) {
        if (downloadCallback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    downloadCallback.onProgress(tag, current, total);
                }
            });
        }
    }

    /**
     * 文本应答：2xx 交给 onData，其它状态码按服务端错误交给 onFail
     */
    private class TextCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            deliverFail(statusOf(e), new HttpException(-1, e.toString(), e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final int code = response.code();
            final String data;
            try {
                data = response.body().string();
            } catch (IOException e) {
                deliverFail(statusOf(e), new HttpException(code, e.toString(), e));
                return;
            }
            printLog(code + " " + data);
            if (!response.isSuccessful()) {
                deliverFail(StatusCode.ERROR_SERVER, new HttpException(code, "server error"));
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (httpCallback != null) {
                        httpCallback.onData(tag, false, code, data);
                    }
                }
            });
        }
    }

    /**
     * 上传时统计已写出的字节数并报告进度
     */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;

        ProgressRequestBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    if (uploadCallback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadCallback.onProgress(tag, current, total);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
