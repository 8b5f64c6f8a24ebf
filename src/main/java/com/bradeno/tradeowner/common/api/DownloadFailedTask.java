/*
 * Delivers a download failure on the main thread by passing the stored message, which the listener
 * sets to the plug id, to onFailed.
 */
package com.bradeno.tradeowner.common.api;

class DownloadFailedTask implements Runnable {

    final CloudInstallListener parent;
    final String message;

    DownloadFailedTask(CloudInstallListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.parent.callback.onFailed(message);
    }
}
