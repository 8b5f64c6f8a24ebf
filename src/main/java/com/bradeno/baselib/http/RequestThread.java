package com.bradeno.baselib.http;

import java.net.HttpURLConnection;

/**
 * Disconnects a cancelled HttpRunnable's connection off the caller's thread.
 */
final class RequestThread extends Thread {
    final HttpRunnable<?> runnable;

    RequestThread(HttpRunnable<?> runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        HttpURLConnection conn = runnable.connectionRef == null ? null : runnable.connectionRef.get();
        if (conn != null) {
            conn.disconnect();
        }
    }
}
