/*
 * Closes the loading dialog held in the static WalletFacade.dialogRef. WalletLogoutCallback runs
 * it on the UI thread once the wallet result arrives.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class DismissLogoutDialogRunnable implements Runnable {
    final WalletLogoutCallback owner;

    DismissLogoutDialogRunnable(WalletLogoutCallback _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        // The reference may be empty, and then nothing happens.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
