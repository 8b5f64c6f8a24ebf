/*
 * Feeds every touch on the view to the activity's gestureDetector and returns false, so the view
 * still handles the event itself, clicks included.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.MotionEvent;
import android.view.View;

class SelectTypeLengthTouchListener implements View.OnTouchListener {
    final SelectGoodsTypeOrLengthActivity activity;

    SelectTypeLengthTouchListener(SelectGoodsTypeOrLengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
