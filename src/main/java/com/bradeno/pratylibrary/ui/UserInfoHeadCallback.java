/*
 * HTTP callback for the head-image request. Both outcomes are passed to the UI thread through
 * runOnUiThread, because the runnables show toasts and dismiss the loading view.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class UserInfoHeadCallback implements OkHttpAsyncCallback {
    final UserInfoActivity activity;

    UserInfoHeadCallback(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onData(int reqCode, String data) {
        // The raw body string goes to the result runnable; reqCode is not used.
        activity.runOnUiThread(new UserInfoHeadResultRunnable(this, data));
    }

    @Override
    public void onFailed(int reqCode, Exception e) {
        activity.runOnUiThread(new UserInfoHeadFailRunnable(this));
    }
}
