/*
 * Posted to the UI thread after a failed head upload. It hides the loading view and toasts the
 * fixed failure text.
 */
package com.bradeno.pratylibrary.ui;

class HeadUploadFailRunnable implements Runnable {

    final HeadUploadAsyncCallback callback;

    HeadUploadFailRunnable(HeadUploadAsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.viewHelper.dismiss();
        callback.activity.showToast("头像上传失败！");
    }
}
