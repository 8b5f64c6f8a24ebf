/*
 * Closes ComplaintImagePreviewActivity on any touch event, including the first down event, and
 * returns true so the touch is consumed.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.MotionEvent;
import android.view.View;

class ImagePreviewTouchListener implements View.OnTouchListener {

    ImagePreviewTouchListener(ComplaintImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return true;
    }

    final ComplaintImagePreviewActivity activity;
}
