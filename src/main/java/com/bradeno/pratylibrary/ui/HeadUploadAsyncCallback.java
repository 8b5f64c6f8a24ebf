package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

/**
 * Posts both outcomes to the UI thread, because the runnables dismiss dialogs and show toasts.
 */
class HeadUploadAsyncCallback implements OkHttpAsyncCallback {

    final CertInfoMainActivity activity;

    HeadUploadAsyncCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(final int i, final String s) {
        activity.runOnUiThread(new HeadUploadResultRunnable(this, s));
    }

    @Override
    public void onFailed(int i, Exception e) {
        activity.runOnUiThread(new HeadUploadFailRunnable(this));
    }
}
