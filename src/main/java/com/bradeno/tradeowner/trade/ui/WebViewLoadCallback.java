package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * The right title-bar view is shown only for non-null data. It is hidden on error. Null data
 * leaves it unchanged.
 */
class WebViewLoadCallback extends LifecycleHandler {

    WebViewLoadCallback(WebViewPureActivitu activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            activity.titleBar.getRightView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int i, String s) {
        activity.titleBar.getRightView().setVisibility(View.GONE);
    }

    final WebViewPureActivitu activity;
}
