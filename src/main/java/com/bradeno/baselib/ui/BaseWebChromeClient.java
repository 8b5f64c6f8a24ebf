/*
 * Chrome client for BaseWebViewActivity that replaces the page's JavaScript alert and confirm
 * boxes and geolocation prompts with native dialogs, mirrors load progress and the page title into
 * the activity, and grants storage quota requests at twice the requested size.
 */
package com.bradeno.baselib.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class BaseWebChromeClient extends WebChromeClient {
    final BaseWebViewActivity activity;

    BaseWebChromeClient(BaseWebViewActivity baseWebViewActivity) {
        this.activity = baseWebViewActivity;
    }

    /**
     * Returning true tells the WebView the alert is handled here; the dialog is not cancelable, so
     * it closes only through its button, which confirms the result.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new AlertConfirmListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    /**
     * The positive button confirms and the negative button cancels the result, which the page sees
     * as true or false from confirm().
     */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("confirm");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new ConfirmPositiveListener(this, result));
        builder.setNegativeButton("取消", new ConfirmNegativeListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    /**
     * Drives the view's own progress bar first, then hands the same 0-100 value to the activity
     * hook.
     */
    public void onProgressChanged(WebView view, int progress) {
        this.activity.webView.updateProgress(progress);
        this.activity.onPageProgressChanged(progress);
        super.onProgressChanged(view, progress);
    }

    public void onReceivedTitle(WebView view, String title) {
        this.activity.setTitle(title);
        super.onReceivedTitle(view, title);
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // For example, an estimated size of 5 MB grants a 10 MB quota.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("提示");
        builder.setMessage(origin + " 请求获取您的位置信息");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Grants access for this origin; the false retain flag means the choice is not
                // remembered for later requests.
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
        // Doubles the needed space, e.g. 2 MB needed becomes a 4 MB cache quota.
        quotaUpdater.updateQuota(2 * spaceNeeded);
    }
}
