/*
 * Receives APK download events and turns them into UI work. Progress and failure are posted to the
 * handler as runnables. Success dismisses the progress dialog, renames the ".tmp" download to its
 * final path and starts installation through the checker.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;
import android.os.Handler;

import com.bradeno.baselib.utils.FileAction;
import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.DownloadCallback;

import java.io.File;

class DownloadProgressListener implements DownloadCallback {
    final Handler handler;
    final String savePath;
    final Activity activity;
    final UpdateChecker checker;

    DownloadProgressListener(UpdateChecker checker, Handler handler, String savePath, Activity activity) {
        this.checker = checker;
        this.handler = handler;
        this.savePath = savePath;
        this.activity = activity;
    }

    public void onProgress(int tag, long currentProgress, long max) {
        // After a cancel, downloading is false, so progress events that still arrive are dropped.
        if (checker.downloading) {
            // Example: 2,500,000 of 10,000,000 bytes gives 25. A repeat of the last percent is
            // skipped, so at most one update is posted per whole percent, except that once the
            // last value reached 100 every call posts.
            int percent = (int) ((double) currentProgress / max * 100);
            if (percent != checker.lastPercent || checker.lastPercent >= 100) {
                checker.lastPercent = percent;
                handler.post(new ProgressUpdateRunnable(this, currentProgress, max));
            }
        }
    }

    public void onSucess(int tag, File destFile) {
        checker.progressDialog.dismiss();
        // The body was written to savePath + ".tmp". Renaming only after success means a file at
        // savePath marks a finished download, and downloadApk installs such a file without
        // downloading again.
        FileAction.renameFile(savePath + ".tmp", savePath);
        checker.installApk(activity, savePath);
    }

    public void onFail(int tag, HttpException rerror) {
        handler.post(new DownloadErrorRunnable(this));
    }
}
