package com.bradeno.tradeowner.trade.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the input offers the confirm button for a typed description.
 */
class GoodsTypeTouchListener implements View.OnTouchListener {
    final GoodsTypeActivity activity;

    GoodsTypeTouchListener(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.okView.setVisibility(View.VISIBLE);
        activity.okView.setOnClickListener(activity);
        return false;
    }
}
