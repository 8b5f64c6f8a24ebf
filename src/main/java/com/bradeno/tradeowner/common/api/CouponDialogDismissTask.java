/*
 * Dismisses the dialog held in WalletFacade.dialogRef, if it is still reachable; CouponPayListener
 * posts it to the UI thread once wallet init reports back.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class CouponDialogDismissTask implements Runnable {
    final CouponPayListener listener;

    CouponDialogDismissTask(CouponPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoadingDialog dialog = WalletFacade.dialogRef.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
