/*
 * Delivers a failed cloud install on the main thread, passing the library's error message to the
 * caller's onFailed.
 */
package com.bradeno.tradeowner.common.api;

class InstallFailedTask implements Runnable {

    final CloudInstallListener parent;
    final String message;

    InstallFailedTask(CloudInstallListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        parent.parent.callback.onFailed(message);
    }
}
