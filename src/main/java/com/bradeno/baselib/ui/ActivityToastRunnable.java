/*
 * Runnable that shows a toast with the given text using the activity's application context rather
 * than the activity itself.
 */
package com.bradeno.baselib.ui;

import com.bradeno.baselib.utils.AppUtil;

class ActivityToastRunnable implements Runnable {
    final BaseActivity activity;
    final String text;

    ActivityToastRunnable(BaseActivity baseActivity, String text) {
        this.activity = baseActivity;
        this.text = text;
    }

    public void run() {
        AppUtil.showToast(this.activity.getApplicationContext(), this.text);
    }
}
