/*
 * Called when the loading dialog is cancelled; it dismisses the goods details activity's loading
 * helper.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LoadingDialog;

class ProgressDismissListener implements LoadingDialog.CancelCallback {

    final GoodsDetailsActivity activity;

    ProgressDismissListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.loadingHelper.dismiss();
    }
}
