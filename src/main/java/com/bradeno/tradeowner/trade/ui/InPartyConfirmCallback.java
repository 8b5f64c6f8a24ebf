/*
 * Handles the in-party confirmation reply. Both outcomes close the progress dialog and show the
 * offline dialog marked as success or failure. One second later a success opens the waybill list,
 * and a failure only closes the dialog.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class InPartyConfirmCallback extends LifecycleHandler {
    final TradeInPartyConfirmInformationActivity activity;

    InPartyConfirmCallback(TradeInPartyConfirmInformationActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        // On success, driver verification starts only when the location status is exactly "0".
        if ("0".equals(activity.locationStatus)) {
            activity.verifyDriver();
        }
        activity.showOfflineDialog(activity, true);
        postDelayed(new InPartyOpenWayBillTask(this), 1000);
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissProgressDialog();
        activity.showOfflineDialog(activity, false);
        postDelayed(new InPartyDismissTask(this), 1000);
    }
}
