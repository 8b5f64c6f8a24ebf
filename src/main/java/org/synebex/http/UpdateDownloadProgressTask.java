package org.synebex.http;

/**
 * Queued progress update. The two counts are passed on in the order received: nSize first, then
 * nFlie.
 */
class UpdateDownloadProgressTask implements Runnable {
    final UpdateDownloadListener parent;
    final long nFlie;
    final long nSize;
    final String plugId;
    final String url;

    UpdateDownloadProgressTask(UpdateDownloadListener parent, String str, String str2, long j, long j2) {
        this.parent = parent;
        this.plugId = str;
        this.url = str2;
        this.nSize = j;
        this.nFlie = j2;
    }

    @Override
    public void run() {
        this.parent.slLis.onDownloadProgress(this.plugId, this.url, this.nSize, this.nFlie);
    }
}
