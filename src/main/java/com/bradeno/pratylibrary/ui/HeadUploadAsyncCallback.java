/*
 * Moves head upload results onto the UI thread. A reply body goes to a HeadUploadResultRunnable
 * and a failure goes to a HeadUploadFailRunnable, and both run through the activity's
 * runOnUiThread.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class HeadUploadAsyncCallback implements OkHttpAsyncCallback {

    final CertInfoMainActivity activity;

    HeadUploadAsyncCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(final int reqCode, final String data) {
        activity.runOnUiThread(new HeadUploadResultRunnable(this, data));
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.runOnUiThread(new HeadUploadFailRunnable(this));
    }
}
