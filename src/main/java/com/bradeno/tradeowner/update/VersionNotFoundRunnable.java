/*
 * Runs on the handler when the version request fails. Unless the activity is null or finishing, it
 * closes the loading dialog and toasts that no version information was found.
 */
package com.bradeno.tradeowner.update;

import com.bradeno.baselib.utils.AppUtil;

class VersionNotFoundRunnable implements Runnable {
    final VersionCheckCallback callback;

    VersionNotFoundRunnable(VersionCheckCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if (callback.activity != null
                && !callback.activity.isFinishing()) {
            if (callback.tipDialog != null) {
                callback.tipDialog.dismiss();
            }
            AppUtil.showToast(callback.activity, "未检测到版本信息");
        }
    }
}
