/*
 * Shows the shared loading dialog on the given activity with a processing message, wiring cancel
 * to CouponDialogCallback; WalletFacade.useCoupon posts it to the UI thread.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.view.LoadingDialog;

final class CouponDialogTask implements Runnable {
    final Activity activity;

    CouponDialogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        if (dialog != null) {
            dialog.show(activity, "处理中...", new CouponDialogCallback(this));
        }
    }
}
