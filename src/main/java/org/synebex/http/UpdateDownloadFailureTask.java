/*
 * Runnable that UpdateDownloadListener.onFailure posts. When run, it hands the stored message to
 * slLis.onDownloadFailure.
 */
package org.synebex.http;

class UpdateDownloadFailureTask implements Runnable {
    final UpdateDownloadListener parent;
    final String anError;

    UpdateDownloadFailureTask(UpdateDownloadListener parent, String message) {
        this.parent = parent;
        this.anError = message;
    }

    @Override
    public void run() {
        this.parent.slLis.onDownloadFailure(this.anError);
    }
}
