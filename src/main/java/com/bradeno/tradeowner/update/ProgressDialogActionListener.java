/*
 * Bridges the progress dialog's cancel and retry actions to the UpdateChecker. Cancel clears the
 * checker's downloading flag and stops any running request. It then either calls finishAllActivity
 * when the update is forced, or reports the cancellation through the callback. Retry stops the
 * current request and calls downloadApk again with the same URL and version, which builds a fresh
 * progress dialog.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;

import com.bradeno.baselib.utils.AppManager;

class ProgressDialogActionListener implements UpdateProgressDialog.ProgressDialogListener {
    final Activity activity;
    final String url;
    final String newVersion;
    final boolean forceExit;
    final UpdateChecker checker;

    ProgressDialogActionListener(UpdateChecker checker, boolean forceExit, Activity activity, String url, String newVersion) {
        this.checker = checker;
        this.forceExit = forceExit;
        this.activity = activity;
        this.url = url;
        this.newVersion = newVersion;
    }

    public void onCancel() {
        // Cleared first so that progress events still in flight are ignored by
        // DownloadProgressListener.
        checker.downloading = false;
        if (checker.requestHelper != null) {
            checker.requestHelper.cancel();
        }

        if (forceExit) {
            AppManager.getAppManager().finishAllActivity();
        } else {
            if (checker.callback != null) {
                checker.callback.onResult(false, "用户取消下载");
            }
        }
    }

    public void onRetry() {
        if (checker.requestHelper != null) {
            checker.requestHelper.cancel();
        }
        checker.downloadApk(activity, url, forceExit, newVersion);
    }
}
