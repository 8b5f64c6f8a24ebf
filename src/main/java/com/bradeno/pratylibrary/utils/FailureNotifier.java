/*
 * Runnable that UploadTaskCallback.onFailed posts to the activity's UI thread, so that the
 * request's failure code and exception reach the original caller's callback there.
 */
package com.bradeno.pratylibrary.utils;

class FailureNotifier implements Runnable {
    final UploadTaskCallback owner;
    final int code;
    final Exception exception;
    /**
     * The parameter named simpleRespInfo is the exception that is stored and later passed to
     * onFailed.
     */
    FailureNotifier(UploadTaskCallback owner, int code, Exception simpleRespInfo) {
        this.owner = owner;
        this.code = code;
        this.exception = simpleRespInfo;
    }

    @Override
    public void run() {
        owner.task.callback.onFailed(code, exception);
    }
}
