/*
 * Closes the in-party offline dialog after the failure delay. It does nothing when the activity or
 * the dialog is null, and it opens no screen.
 */
package com.bradeno.tradeowner.trade.ui;

class InPartyDismissTask implements Runnable {
    final InPartyConfirmCallback parent;

    InPartyDismissTask(InPartyConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity != null && parent.activity.offlineDialog != null) {
            parent.activity.offlineDialog.dismiss();
        }
    }
}
