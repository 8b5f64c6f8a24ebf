/*
 * Handler tied to one CityPickView. It reads and writes the view's scrollOffset and scrollTask
 * fields directly and redraws the view after every message.
 */
package com.bradeno.pratylibrary.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final CityPickView cityPickView;

    ScrollHandler(CityPickView cityPickView) {
        this.cityPickView = cityPickView;
    }

    // Moves the offset back toward zero step by step; once settled, stops the task and reports the selection.
    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(this.cityPickView.scrollOffset) < 2.0f) {
            this.cityPickView.scrollOffset = 0.0f;
            // notifySelected runs only while scrollTask is non-null, and the task is cleared in
            // the same step, so messages arriving after settling do not report again.
            if (this.cityPickView.scrollTask != null) {
                this.cityPickView.scrollTask.cancel();
                this.cityPickView.scrollTask = null;
                this.cityPickView.notifySelected();
            }
        } else {
            CityPickView cityPickView = this.cityPickView;
            // offset divided by its absolute value is its sign, so each step moves the offset 2
            // toward zero. For example, 7 becomes 5, then 3, then 1, and at 1 the next message
            // snaps it to 0.
            cityPickView.scrollOffset -= (this.cityPickView.scrollOffset / Math.abs(this.cityPickView.scrollOffset)) * 2.0f;
        }
        this.cityPickView.invalidate();
    }
}
