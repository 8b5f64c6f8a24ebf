/*
 * Failure path on the UI thread after the head-image request. It closes the loading view and shows
 * a fixed "avatar upload failed" toast.
 */
package com.bradeno.pratylibrary.ui;

class UserInfoHeadFailRunnable implements Runnable {
    final UserInfoHeadCallback callback;

    UserInfoHeadFailRunnable(UserInfoHeadCallback userInfoHeadCallback) {
        callback = userInfoHeadCallback;
    }

    @Override
    public void run() {
        callback.activity.viewHelper.dismissLoading();
        callback.activity.showToast("头像上传失败！");
    }
}
