/*
 * Dismisses the dialog in WalletFacade.dialogRef, if still reachable; RechargeResultListener posts
 * it to the UI thread after init reports back.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class RechargeDialogDismissTask implements Runnable {
    final RechargeResultListener task;

    RechargeDialogDismissTask(RechargeResultListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
