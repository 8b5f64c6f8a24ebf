/*
 * Cancel listener for the pay dialog. It sets the shared WalletFacade.cancelled flag, which the
 * wallet result callbacks read.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class WalletCancelListener implements LoadingDialog.CancelCallback {
    final PayDialogTask owner;

    WalletCancelListener(PayDialogTask _owner) {
        owner = _owner;
    }

    @Override
    public void onCancelled() {
        WalletFacade.cancelled.set(true);
    }
}
