package com.bradeno.square.navigation;

import android.view.MotionEvent;

import com.bradeno.view.LJRefreshListView;

/**
 * 界面触摸回调接口
 */
public interface ScrollTouchListener {

    /**
     * 界面手势触摸回调
     * @param view
     * @param motionEvent
     */
    void onTouch(LJRefreshListView view, MotionEvent motionEvent);

    /**
     * 界面位置移动回调
     * @param scrollX
     * @param scrollY
     */
    void onScrolled(int scrollX,int scrollY);
}
