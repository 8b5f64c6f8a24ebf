/*
 * Download button of the update prompt, given to TipDialog by UpdateChecker.showUpdateTip. It
 * starts the APK download when the network check passes. Otherwise it shows the http_error string
 * as a toast and reports it as a failure through the checker's callback.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.Utils;

class RetryDownloadListener implements View.OnClickListener {
    final Activity activity;
    final String url;
    final boolean forceExit;
    final String newVersion;
    final UpdateChecker checker;

    RetryDownloadListener(UpdateChecker checker, Activity activity, String url, boolean forceExit, String newVersion) {
        this.checker = checker;
        this.activity = activity;
        this.url = url;
        this.forceExit = forceExit;
        this.newVersion = newVersion;
    }

    public void onClick(View v) {
        // downloadApk repeats this network check; here it decides between starting the download
        // and showing the toast.
        if (Utils.checkNet(activity)) {
            checker.downloadApk(activity, url, forceExit, newVersion);
        } else {
            AppUtil.showToast(activity, activity.getString(R.string.http_error));
            if (checker.callback != null) {
                checker.callback.onResult(false, activity.getString(R.string.http_error));
            }
        }
    }
}
