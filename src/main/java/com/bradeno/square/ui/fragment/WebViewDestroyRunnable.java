/*
 * Destroys the detail's content WebView on the thread that runs it.
 */
package com.bradeno.square.ui.fragment;

class WebViewDestroyRunnable implements Runnable {
    final WebViewDestroyTask task;

    WebViewDestroyRunnable(WebViewDestroyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.contentWebView.destroy();
    }
}
