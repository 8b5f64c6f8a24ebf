package com.bradeno.tradeowner.common.view;

import java.util.TimerTask;

/**
 * auto removeViewTask
 */
class RemoveViewTask extends TimerTask {
    RemoveViewTask(FloatingToast floatingToast) {
        toast = floatingToast;
    }

    /**
     * Runs once on the Timer's thread, DISPLAY_DURATION_MILLIS after show(), undoing its addView.
     */
    @Override
    public void run() {
        toast.windowManager.removeView(toast.view);
        toast.showing = false;
    }

    final FloatingToast toast;

}
