/*
 * Runnable wrapper whose run calls the find-password set activity's onResetFinished, so that call
 * can be handed to anything that accepts a Runnable.
 */
package com.bradeno.pratylibrary.ui;

/**
 * 调用 onResetFinished 的任务
 */
class FindPwdSetRunnable implements Runnable {

    final FindPwdSetActivity activity;

    FindPwdSetRunnable(FindPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onResetFinished();
    }
}
