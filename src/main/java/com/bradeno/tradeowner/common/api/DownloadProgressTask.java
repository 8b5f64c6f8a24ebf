/*
 * Carries one progress sample, the downloaded and total counts as reported, from
 * PluginUpdateAdapter to its callback on the main handler's thread.
 */
package com.bradeno.tradeowner.common.api;

class DownloadProgressTask implements Runnable {
    final PluginUpdateAdapter host;
    final long downloaded;
    final long total;

    DownloadProgressTask(PluginUpdateAdapter host, long downloaded, long total) {
        this.host = host;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        host.callback.onDownloadProgress(downloaded, total);
    }
}
