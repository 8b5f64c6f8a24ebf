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
     * Runs once on the Timer's thread, DISPLAY_DURATION_MILLIS after show(). Timer threads must not
     * touch views, so the undoing of its addView is posted through the view onto the UI thread.
     */
    @Override
    public void run() {
        toast.view.post(new Runnable() {
            @Override
            public void run() {
                toast.windowManager.removeView(toast.view);
                toast.showing = false;
            }
        });
    }

    final FloatingToast toast;

}
