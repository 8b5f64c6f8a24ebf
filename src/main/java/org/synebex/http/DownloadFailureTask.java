/*
 * Runnable that passes a download failure message to the parent's slLis.onDownloadFailure.
 * InstallDownloadListener.onFailure posts it.
 */
package org.synebex.http;

class DownloadFailureTask implements Runnable {
    final InstallDownloadListener parent;
    final String anError;

    DownloadFailureTask(InstallDownloadListener parent, String message) {
        this.parent = parent;
        this.anError = message;
    }

    @Override
    public void run() {
        this.parent.slLis.onDownloadFailure(this.anError);
    }
}
