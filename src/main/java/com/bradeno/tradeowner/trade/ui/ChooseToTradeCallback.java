/*
 * Delivers the result of a motorcade trade-info request to ChooseToTradeActivity. On data it stops
 * the pull-to-refresh spinner and passes the list and the isRefresh flag to showMotorcades. On
 * error it stops the spinner and shows the message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfoMsg;

class ChooseToTradeCallback extends LifecycleHandler {
    final ChooseToTradeActivity activity;
    final boolean isRefresh;

    ChooseToTradeCallback(ChooseToTradeActivity activity, Object owner, boolean isRefresh) {
        super(owner);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onData(Object data) {
        activity.refreshLayout.setRefreshing(false);
        MotorcadeTradeInfoMsg msg = (MotorcadeTradeInfoMsg) data;
        activity.showMotorcades(msg.getData(),isRefresh);
    }

    @Override
    public void onError(int error, String msg) {
        activity.refreshLayout.setRefreshing(false);
        // A null or empty message leaves the error silent apart from the stopped spinner.
        if (!TextUtils.isEmpty(msg))
            activity.showToast(msg);
    }
}
