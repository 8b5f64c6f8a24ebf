/*
 * Hides the fragment web view's progress bar if the view still exists when this delayed task runs.
 */
package com.bradeno.baselib.ui;

class FragmentHideProgressRunnable implements Runnable {
    final FragmentWebViewClient client;

    FragmentHideProgressRunnable(FragmentWebViewClient fragmentWebViewClient) {
        this.client = fragmentWebViewClient;
    }

    public void run() {
        if (this.client.fragment.webView != null) {
            this.client.fragment.webView.hideProgress();
        }
    }
}
