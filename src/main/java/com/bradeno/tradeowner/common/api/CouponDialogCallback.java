/*
 * Sets the shared WalletFacade.cancelled flag when the coupon loading dialog is cancelled, so
 * CouponPayListener skips opening the coupon page.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

class CouponDialogCallback implements LoadingDialog.CancelCallback {
    final CouponDialogTask task;

    CouponDialogCallback(CouponDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled() {
        WalletFacade.cancelled.set(true);
    }
}
