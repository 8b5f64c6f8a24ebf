/*
 * Sets WalletFacade.cancelled when the transfer loading dialog is cancelled, so
 * RechargeResultListener skips opening the bank card page.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class RechargeDialogCallback implements LoadingDialog.CancelCallback {
    final RechargeDialogTask task;

    RechargeDialogCallback(RechargeDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled() {
        WalletFacade.cancelled.set(true);
    }
}
