/*
 * Carries one download-progress update to the main thread, where run passes the downloaded and
 * total counts to the install callback that the listener's task holds.
 */
package com.bradeno.tradeowner.common.api;

class CloudDownloadProgressTask implements Runnable {
    final CloudInstallListener parent;
    final long downloaded;
    final long total;

    CloudDownloadProgressTask(CloudInstallListener parent, long downloaded, long total) {
        this.parent = parent;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        parent.parent.callback.onDownloadProgress(downloaded, total);
    }
}
