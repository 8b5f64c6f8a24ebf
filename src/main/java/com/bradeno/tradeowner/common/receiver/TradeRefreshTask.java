/*
 * Runnable posted by PhoneBroadcastListener after a call. It submits the current trade session to
 * TradeSessionManager with true, then sets shouldRefreshTrade back to true so a later call can
 * schedule another refresh.
 */
package com.bradeno.tradeowner.common.receiver;

import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.trade.async.TradeSessionManager;

class TradeRefreshTask implements Runnable {
    final PhoneBroadcastListener stateListener;

    TradeRefreshTask(PhoneBroadcastListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void run() {
        TradeSessionManager.getInstance().submitTradeCall(TfApplication.getInstance().getTradeSession(), true);
        stateListener.shouldRefreshTrade = true;
    }
}
