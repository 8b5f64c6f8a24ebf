/*
 * Shows the shared loading dialog with a processing message, wiring cancel to
 * RechargeDialogCallback; WalletFacade.openTransfer posts it to the UI thread before init.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.view.LoadingDialog;

final class RechargeDialogTask implements Runnable {
    final Activity activity;

    RechargeDialogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        if (dialog != null) {
            dialog.show(activity, "处理中...", new RechargeDialogCallback(this));
        }
    }
}
