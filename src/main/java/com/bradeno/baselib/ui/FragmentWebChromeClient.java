/*
 * Chrome client for BaseWebFragment that shows the page's JavaScript alert and confirm boxes and
 * geolocation prompts as native dialogs on the host activity, feeds load progress to the view's
 * progress bar, and grants storage quotas at twice the requested size. When the fragment has no
 * activity or it is finishing, each request is answered at once without a dialog: alerts
 * confirmed, confirms cancelled, geolocation denied.
 */
package com.bradeno.baselib.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class FragmentWebChromeClient extends WebChromeClient {
    final BaseWebFragment fragment;

    FragmentWebChromeClient(BaseWebFragment baseWebFragment) {
        this.fragment = baseWebFragment;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Activity activity = this.fragment.getActivity();
        // There is no live activity to show a dialog on, so the result is confirmed right away and
        // the page can continue.
        if (activity == null || activity.isFinishing()) {
            result.confirm();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new FragmentAlertConfirmListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Activity activity = this.fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            // Treated as if the user pressed the negative button, so the page's confirm() returns
            // false.
            result.cancel();
            return true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("confirm");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new FragmentConfirmPositiveListener(this, result));
        builder.setNegativeButton("取消", new FragmentConfirmNegativeListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    public void onProgressChanged(WebView view, int progress) {
        // Unlike the activity's chrome client, no page title or progress hook is forwarded; only
        // the view's bar is updated.
        this.fragment.webView.updateProgress(progress);
        super.onProgressChanged(view, progress);
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // For example, an estimated size of 3 MB is granted a 6 MB quota.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        Activity activity = this.fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            // Denied without asking; the false retain flag means the denial is not remembered.
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(origin + " 请求获取您的位置信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Grants this origin for this request only, since the retain flag is false.
                callback.invoke(origin, true, false);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, false);
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(2 * spaceNeeded);
    }
}
