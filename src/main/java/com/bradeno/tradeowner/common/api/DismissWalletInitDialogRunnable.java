/*
 * Closes the wallet-init loading dialog. It reaches the dialog through the owning callback's
 * WalletServiceImpl holder, not through the static WalletFacade reference.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class DismissWalletInitDialogRunnable implements Runnable {
    final WalletInitResultCallback owner;

    DismissWalletInitDialogRunnable(WalletInitResultCallback _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        LoadingDialog dialog = owner.holder.dialogRef.get();
        // The reference may be empty, and then nothing happens.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
