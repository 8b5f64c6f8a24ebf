/*
 * Closes the driver info result dialog after the failure delay. It does nothing when the activity
 * or its dialog reference is null, and it opens no screen.
 */
package com.bradeno.tradeowner.trade.ui;

class DismissDialogTask implements Runnable {
    final ConfirmDriverInfoCallback parent;

    DismissDialogTask(ConfirmDriverInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity != null && parent.activity.resultDialog != null) {
            parent.activity.resultDialog.dismiss();
        }
    }
}
