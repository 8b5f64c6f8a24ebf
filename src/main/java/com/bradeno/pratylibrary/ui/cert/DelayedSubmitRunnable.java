/*
 * Runnable posted by CertVerifyCallback after a successful verification; it calls
 * finishWithResult, which saves inputs and reports back.
 */
package com.bradeno.pratylibrary.ui.cert;

/**
 * 延迟完成认证流程
 */
class DelayedSubmitRunnable implements Runnable {

    final CertVerifyCallback callback;

    DelayedSubmitRunnable(CertVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.finishWithResult();
    }
}
