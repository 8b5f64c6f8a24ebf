/*
 * Cancel listener for the wallet init dialog. It flags the cancel on its WalletServiceImpl holder
 * instead of the static WalletFacade flag.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class WalletInitCancelListener implements LoadingDialog.CancelCallback {
    final WalletFacade.WalletServiceImpl holder;

    WalletInitCancelListener(WalletFacade.WalletServiceImpl _holder) {
        holder = _holder;
    }

    @Override
    public void onCancelled() {
        holder.cancelled.set(true);
    }
}
