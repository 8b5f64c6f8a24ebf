/*
 * Runs on the Timer thread and posts the WebView teardown to the fragment's handler, because
 * WebView calls must run on its own thread.
 */
package com.bradeno.square.ui.fragment;

import java.util.TimerTask;

class WebViewDestroyTask extends TimerTask {
    final SquareDetailFragment fragment;

    WebViewDestroyTask(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.handler.post(new WebViewDestroyRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
