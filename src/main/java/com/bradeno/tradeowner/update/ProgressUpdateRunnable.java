/*
 * Carries one progress snapshot from the download callback to the UI handler. When run, it pushes
 * the byte counts into the checker's current progress dialog.
 */
package com.bradeno.tradeowner.update;

class ProgressUpdateRunnable implements Runnable {
    final long currentProgress;
    final long max;
    final DownloadProgressListener listener;

    ProgressUpdateRunnable(DownloadProgressListener listener, long currentProgress, long max) {
        this.listener = listener;
        this.currentProgress = currentProgress;
        this.max = max;
    }

    public void run() {
        listener.checker.progressDialog.updateProgress(currentProgress, max);
    }
}
