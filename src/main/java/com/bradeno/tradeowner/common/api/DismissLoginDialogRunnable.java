/*
 * Closes the loading dialog held in the static WalletFacade.dialogRef. WalletLoginCallback runs it
 * on the UI thread after the wallet login result arrives.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class DismissLoginDialogRunnable implements Runnable {
    final WalletLoginCallback owner;

    DismissLoginDialogRunnable(WalletLoginCallback _owner) {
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
