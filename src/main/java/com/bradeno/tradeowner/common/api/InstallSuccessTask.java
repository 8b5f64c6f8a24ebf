/*
 * Reports a completed cloud install on the main thread by calling the caller's onSuccess.
 */
package com.bradeno.tradeowner.common.api;

class InstallSuccessTask implements Runnable {
    final CloudInstallListener parent;

    InstallSuccessTask(CloudInstallListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.callback.onSuccess();
    }
}
