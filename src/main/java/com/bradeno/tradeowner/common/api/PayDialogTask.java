/*
 * Shows the shared loading dialog with a processing message and a WalletCancelListener;
 * WalletFacade.payOrder posts it to the UI thread before wallet init.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.view.LoadingDialog;

final class PayDialogTask implements Runnable {
    final Activity activity;

    PayDialogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        if (dialog != null) {
            dialog.show(activity, "处理中...", new WalletCancelListener(this));
        }
    }
}
