/*
 * Downloads images over HTTP into the disk cache and decodes them from there. processBitmap opens
 * a stream with getInputStream, writes it to the disk cache, then decodes it at the requested
 * size. When a listener is set, it posts start, failed, loading and disk-cached events to the main
 * thread. getInputStream accepts only an HTTP 200 response whose content type starts with "image"
 * and throws IOException for anything else.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.HttpInstrumentation;
import com.bradeno.baselib.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片 请加权限： <uses-permission android:name="android.permission.INTERNET" />
 */
@Instrumented
public class ImageFetcher extends ImageWorker {
    private static final String TAG = "ImageFetcher";

    protected ImageFetcher(Context context) {
        super(context);
    }

    @Override
    protected Bitmap processBitmap(LoadParams params, ImageCache cache) {
        Bitmap b = null;
        if (params.listener != null) {
            postOnMainThread(new FetchStartRunnable(this, params));
        }
        InputStream inStream = null;
        try {
            inStream = getInputStream(params.url);
        } catch (IOException e) {
            LogUtil.e(TAG, "getInputStream error - " + params.url);
            if (params.listener != null) {
                final IOException error = e;
                postOnMainThread(new FetchFailedRunnable(this, params, error));
            }
            // A failed connection ends here with null, and the failure event carries the
            // IOException.
            return null;
        }

        // Skips the download when the worker is told to exit early or the task for this memory key
        // was cancelled, which leaves the result null.
        if (inStream != null && !isExitTasksEarly() && !isTaskCancelled(params.memoryKey)) {
            if (params.listener != null) {
                postOnMainThread(new FetchLoadingRunnable(this, params));
            }

            if (cache.writeToDiskCache(params.url, inStream)) {

                if (params.listener != null) {
                    postOnMainThread(new FetchDiskCachedRunnable(this, params));
                }
            }
            // Runs whether or not the write succeeded; only the disk-cached event depends on it.
            b = cache.decodeFromDiskCache(params.url, params.width, params.height);
        }
        // Closes the stream on every path that obtained one, including when the download was
        // skipped.
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "close error - " + params.url);
            }
        }
        return b;
    }

    public InputStream getInputStream(String urlString) throws IOException {
        InputStream inputStream = null;
        disableConnectionReuseIfNecessary();
        URL url = new URL(urlString);
        HttpURLConnection urlConnection;
        if (!(url instanceof URL)) {
            urlConnection = (HttpURLConnection) url.openConnection();
        } else {
            urlConnection = (HttpURLConnection) HttpInstrumentation.openConnection(url);
        }
        // Connect timeout 3 s, read timeout 10 s.
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(10000);

        // Stays 0 if getResponseCode throws, so the HTTP_OK check below fails and the call reports
        // a connection error.
        int responseCode = 0;
        try {
            responseCode = urlConnection.getResponseCode();
        } catch (Exception e) {

        }
        if (responseCode != HttpURLConnection.HTTP_OK) {
            urlConnection.disconnect();
            throw new IOException("Connection error!");
        }

        String contentType = null;
        try {
            contentType = urlConnection.getContentType();
        } catch (Exception e) {

        }
        if (contentType == null || !contentType.startsWith("image")) {
            urlConnection.disconnect();
            throw new IOException("Content error!");
        }

        inputStream = urlConnection.getInputStream();
        // Wraps the raw stream in a 4096-byte buffer; the caller closes it, as processBitmap does.
        return new BufferedInputStream(inputStream, 4096);
    }

    /**
     * Disables HTTP keep-alive on Froyo and earlier.
     */
    public static void disableConnectionReuseIfNecessary() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }
}
