/*
 * Click handler for a PublicGoodsActivity dialog button. It closes the dialog, discards the draft
 * and finishes the activity when finishOnDismiss is set.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

final class DialogFinishClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;
    final boolean finishOnDismiss;

    DialogFinishClickListener(PublicGoodsActivity activity, boolean finishOnDismiss) {
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // The draft is removed in both cases, before the activity may finish.
        activity.removeDraft();
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
