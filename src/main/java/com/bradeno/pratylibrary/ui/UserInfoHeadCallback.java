package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

/**
 * Both outcomes are posted with runOnUiThread, because the runnables update views.
 */
class UserInfoHeadCallback implements OkHttpAsyncCallback {
    final UserInfoActivity activity;

    UserInfoHeadCallback(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onData(int i, String s) {
        activity.runOnUiThread(new UserInfoHeadResultRunnable(this, s));
    }

    @Override
    public void onFailed(int i, Exception e) {
        activity.runOnUiThread(new UserInfoHeadFailRunnable(this));
    }
}
