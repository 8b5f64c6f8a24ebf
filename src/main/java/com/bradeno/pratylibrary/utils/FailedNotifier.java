/*
 * Runnable that UploadTask posts to the UI thread when the image file does not exist; it reports
 * failure with code 0 and a bare Exception.
 */
package com.bradeno.pratylibrary.utils;

class FailedNotifier implements Runnable {
    final UploadTask uploadTask;

    FailedNotifier(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        uploadTask.callback.onFailed(0, new Exception());
    }
}
