/*
 * Handles a driver search reply. Success unwraps the SearchTradeInfo from its message wrapper and
 * shows it. Failure shows the message as a toast only when it is not empty. Both paths close the
 * progress dialog first.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfo;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfoMsg;

class SearchDriverCallback extends LifecycleHandler {
    final TradeSearchDriverActivity activity;

    SearchDriverCallback(TradeSearchDriverActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        // Expects a SearchTradeInfoMsg; the wrapped info is passed to showDriver as it is, even if
        // null.
        SearchTradeInfo info = ((SearchTradeInfoMsg) data).getData();
        activity.showDriver(info);
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
