/*
 * Click handler that only dismisses the activity's tipDialog, so the dialog must exist before any
 * click arrives.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class EvaluatePopupDismissListener implements android.view.View.OnClickListener {

    EvaluatePopupDismissListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipDialog.dismiss();
    }

    final EvaluateActivity activity;
}
