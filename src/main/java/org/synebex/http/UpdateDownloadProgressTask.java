package org.synebex.http;

/**
 * Queued progress update. The two counts are passed on in the order received: downloaded first, then
 * total.
 */
class UpdateDownloadProgressTask implements Runnable {
    final UpdateDownloadListener parent;
    final long total;
    final long downloaded;
    final String plugId;
    final String url;

    UpdateDownloadProgressTask(UpdateDownloadListener parent, String plugId, String url, long downloaded, long total) {
        this.parent = parent;
        this.plugId = plugId;
        this.url = url;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        this.parent.slLis.onDownloadProgress(this.plugId, this.url, this.downloaded, this.total);
    }
}
