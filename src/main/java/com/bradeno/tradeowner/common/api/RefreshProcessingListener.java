/*
 * Cancel listener for the refresh processing dialog. It sets the shared WalletFacade.cancelled
 * flag, which the wallet result callbacks check before they continue.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class RefreshProcessingListener implements LoadingDialog.CancelCallback {
    final ShowRefreshProcessingRunnable owner;

    RefreshProcessingListener(ShowRefreshProcessingRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void onCancelled() {
        WalletFacade.cancelled.set(true);
    }
}
