/*
 * Hides the activity web view's progress bar if the view still exists when this delayed task runs.
 */
package com.bradeno.baselib.ui;

class HideProgressRunnable implements Runnable {
    final BaseWebViewClient client;

    HideProgressRunnable(BaseWebViewClient baseWebViewClient) {
        this.client = baseWebViewClient;
    }

    public void run() {
        if (this.client.activity.webView != null) {
            this.client.activity.webView.hideProgress();
        }
    }
}
