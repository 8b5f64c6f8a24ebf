package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * The right title-bar view is shown (0 is View.VISIBLE) only for non-null data. It is hidden (8 is
 * View.GONE) on error. Null data leaves it unchanged.
 */
class WebViewLoadCallback extends LifecycleHandler {

    WebViewLoadCallback(WebViewPureActivitu activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            activity.titleBar.getRightView().setVisibility(0);
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.titleBar.getRightView().setVisibility(8);
    }

    final WebViewPureActivitu activity;
}
