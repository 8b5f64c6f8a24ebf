/*
 * Runs on the Timer thread, so it hands ScrollRunnable to the UI thread, where the list is
 * scrolled by the measured change in height.
 */
package com.bradeno.square.ui.fragment;

import java.util.TimerTask;

class ScrollToCommentTask extends TimerTask {
    final SquareDetailFragment fragment;

    ScrollToCommentTask(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.runOnUiThreadIfAttached(new ScrollRunnable(this));
    }
}
