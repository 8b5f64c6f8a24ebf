/*
 * Delivers one page of waybills to TradeBatchPayWaybillListActivity. The refresh spinner is
 * stopped on both success and error, and the refresh flag travels with the page to showBills.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.ResultCallback;

import java.util.List;

class WaybillListCallback extends ResultCallback {
    private final TradeBatchPayWaybillListActivity activity;
    /**
     * The flag is fixed when the request is made, so the reply is matched to the kind of load that
     * started it.
     */
    final boolean refresh;

    WaybillListCallback(TradeBatchPayWaybillListActivity activity, Object tag, boolean refresh) {
        super(tag);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onData(Object object) {
        activity.refreshLayout.setRefreshing(false);
        // The result is passed on unchecked as a raw List and may be null.
        List dataList = (List) object;
        activity.showBills(dataList, refresh);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(errorMsg)) {
            activity.showToast(errorMsg);
        }
    }
}
