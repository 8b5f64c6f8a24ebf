/*
 * Posted to the UI handler when a download fails; it switches the checker's current progress
 * dialog to its error view.
 */
package com.bradeno.tradeowner.update;

class DownloadErrorRunnable implements Runnable {
    final DownloadProgressListener parent;

    DownloadErrorRunnable(DownloadProgressListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.checker.progressDialog.showError();
    }
}
