/*
 * Runs on the handler after a reply arrives, and only while the activity is alive. It closes the
 * loading dialog, then either continues to checkLocalUpdate or toasts that the app is already up
 * to date. hasUpdate only means the reply carried data; checkLocalUpdate decides whether that
 * version is newer.
 */
package com.bradeno.tradeowner.update;

import com.bradeno.baselib.utils.AppUtil;

class VersionFoundRunnable implements Runnable {
    final boolean hasUpdate;
    final VersionCheckCallback callback;

    VersionFoundRunnable(VersionCheckCallback callback, boolean hasUpdate) {
        this.callback = callback;
        this.hasUpdate = hasUpdate;
    }

    public void run() {
        if (callback.activity != null && callback.activity != null
                && !callback.activity.isFinishing()) {
            if (callback.tipDialog != null) {
                callback.tipDialog.dismiss();
            }
            if (hasUpdate) {
                callback.checker.checkLocalUpdate(callback.activity);
            } else {
                AppUtil.showToast(callback.activity, "已经是最新版本！");
            }
        }
    }
}
