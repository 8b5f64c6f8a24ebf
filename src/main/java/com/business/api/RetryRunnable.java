/*
 * Scheduled by StoreCallback.onDisconnected; it calls the client's reconnect, which resets the
 * retry count.
 */
package com.business.api;

class RetryRunnable implements Runnable {

    final BusinessClient.StoreCallback callback;

    RetryRunnable(BusinessClient.StoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.getClient().reconnect();
    }
}
