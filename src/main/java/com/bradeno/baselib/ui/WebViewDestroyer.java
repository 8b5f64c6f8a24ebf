/*
 * Destroys the activity's web view and clears the field; any exception, e.g. from an already-null
 * webView, is ignored.
 */
package com.bradeno.baselib.ui;

class WebViewDestroyer implements Runnable {
    final BaseWebViewActivity activity;

    WebViewDestroyer(BaseWebViewActivity baseWebViewActivity) {
        this.activity = baseWebViewActivity;
    }

    public void run() {
        try {
            this.activity.webView.destroy();
            this.activity.webView = null;
        } catch (Exception e) {
        }
    }
}
