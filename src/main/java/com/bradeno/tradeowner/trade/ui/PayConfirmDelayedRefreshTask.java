/*
 * Asks the activity's payPresenter to check the trade's status again, using the tradeId and
 * tradeNumber as they are when the task runs.
 */
package com.bradeno.tradeowner.trade.ui;

class PayConfirmDelayedRefreshTask implements Runnable {
    final TradePayConfirmActivity activity;

    PayConfirmDelayedRefreshTask(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.payPresenter.checkStatus(activity.tradeId, activity.tradeNumber);
    }
}
