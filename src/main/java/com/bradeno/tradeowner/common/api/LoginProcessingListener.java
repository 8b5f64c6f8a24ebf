/*
 * Cancel listener for the login processing dialog. It sets the shared WalletFacade.cancelled flag,
 * which WalletLoginCallback reads before it starts payment.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class LoginProcessingListener implements LoadingDialog.CancelCallback {
    final ShowLoginProcessingRunnable owner;

    LoginProcessingListener(ShowLoginProcessingRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void onCancelled() {
        WalletFacade.cancelled.set(true);
    }
}
