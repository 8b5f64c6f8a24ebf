/*
 * After the success delay, closes the offline dialog and opens the waybill list on tab 5 with the
 * offpay marker, requesting result code 4098.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;

class InPartyOpenWayBillTask implements Runnable {
    final InPartyConfirmCallback parent;

    InPartyOpenWayBillTask(InPartyConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // If the dialog reference is already null, the waybill list is not opened either.
        if (parent.activity != null && parent.activity.offlineDialog != null) {
            parent.activity.offlineDialog.dismiss();
            Intent intent = new Intent(parent.activity, WayBillListActivity.class);
            intent.putExtra("tab", 5);
            intent.putExtra("offpay", "offpay");
            parent.activity.startActivityForResult(intent, 4098);
        }
    }
}
