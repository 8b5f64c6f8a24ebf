/*
 * Receives the avatar upload reply and hands each outcome to a runnable posted with runOnUiThread,
 * so the dialog and toast work runs on the main thread.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class CertOwnerUploadHeadAsyncCallback implements OkHttpAsyncCallback {

    final CertOwnerMainActivity activity;
    CertOwnerUploadHeadAsyncCallback(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(int reqCode, final String data) {

        // The raw body string is passed on unchanged; the JSON parsing happens inside the
        // runnable.
        activity.runOnUiThread(new CertOwnerUploadHeadResultRunnable(this, data));
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.runOnUiThread(new CertOwnerUploadHeadFailedRunnable(this));
    }
}
