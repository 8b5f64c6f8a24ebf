/*
 * Runnable posted by VerifyCallback. When it runs, it calls finishAndReturn on the callback's
 * fragment.
 */
package com.bradeno.pratylibrary.ui.cert;

class DelayedFinishTask implements Runnable {
    final VerifyCallback callback;

    DelayedFinishTask(VerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.finishAndReturn();
    }
}
