/*
 * After the one-second success delay, closes the driver info result dialog and opens the waybill
 * list on tab 5 with the offpay marker, requesting result code 4098.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;

class OpenWayBillListTask implements Runnable {
    final ConfirmDriverInfoCallback parent;

    OpenWayBillListTask(ConfirmDriverInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // If the dialog reference is null nothing happens, so the list is not opened either.
        if (parent.activity != null && parent.activity.resultDialog != null) {
            parent.activity.resultDialog.dismiss();
            Intent intent = new Intent(parent.activity, WayBillListActivity.class);
            intent.putExtra("tab", 5);
            intent.putExtra("offpay", "offpay");
            parent.activity.startActivityForResult(intent, 4098);
        }
    }
}
