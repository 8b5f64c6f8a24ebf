// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// Runs the agent: on start it checks the app's licence with AuthJob. The licence server's stand-in
// (RequestDispatcher) refuses, so the agent stays unlicensed: no proxy is set up and the
// instrumented calls go straight through. Its own reports go out on a worker thread.
package com.albetor.sdk.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.albetor.sdk.auth.AuthJob;
import com.albetor.sdk.common.DeviceInfo;
import com.albetor.sdk.common.Logger;
import com.albetor.sdk.http.HttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProxyEngine {

    private static final String TAG = Logger.tag("ProxyEngine");
    private static final ProxyEngine INSTANCE = new ProxyEngine();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;
    private DeviceInfo deviceInfo;
    private NetworkMonitor networkMonitor;
    private volatile boolean licensed;

    public static ProxyEngine getInstance() {
        return INSTANCE;
    }

    public static DeviceInfo getDeviceInfo() {
        return INSTANCE.deviceInfo;
    }

    synchronized void start(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        deviceInfo = new DeviceInfo(this.context);
        networkMonitor = new NetworkMonitor(this.context);
        AuthJob job = new AuthJob();
        job.setKey(this.context.getPackageName());
        job.setCallback(new AuthJob.Callback() {
            @Override
            public void onSuccess(AuthJob job) {
                licensed = true;
            }

            @Override
            public void onFailure(AuthJob job) {
                licensed = false;
                Logger.warn(TAG, "agent runs unlicensed: " + job.getErrorMessage());
            }
        });
        job.send();
    }

    public NetworkMonitor getNetworkMonitor() {
        return networkMonitor;
    }

    public void sendRequest(final HttpClient.Request request) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.execute(request);
            }
        });
    }

    public static final class NetworkMonitor {
        private final Context context;

        NetworkMonitor(Context context) {
            this.context = context;
        }

        /** "WIFI", "MOBILE", ... as the device names the active network, or "NONE". */
        public String getNetworkType() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
        }
    }
}
