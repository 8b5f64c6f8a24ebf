/*
 * Runnable posted to the UI thread that finishes the DispatchActivity held by its callback.
 */
package com.bradeno.tradeowner.common.ui;

class DispatchFinishRunnable implements Runnable {
    final DispatchFinishCallback owner;

    DispatchFinishRunnable(DispatchFinishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
