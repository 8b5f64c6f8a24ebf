/*
 * Consumes every touch event on its view; returning true stops that view's own touch handling from
 * running.
 */
package com.garvimex.mobile.baseactivity;

import android.view.MotionEvent;
import android.view.View;

// 拦截触摸事件
class BlockTouchListener implements View.OnTouchListener {
    final ParentActivity activity;

    BlockTouchListener(ParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
