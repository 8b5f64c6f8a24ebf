/*
 * Click handler for a PublicGoodsActivity dialog button. It closes the dialog and, when reloadData
 * is set, also clears the draft and resets the form.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

final class DialogReloadClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;
    final boolean reloadData;

    DialogReloadClickListener(PublicGoodsActivity activity, boolean reloadData) {
        this.activity = activity;
        this.reloadData = reloadData;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // When reloadData is false, only the dialog closes; the draft and the form contents are
        // kept.
        if (reloadData) {
            activity.removeDraft();
            activity.resetForm();
        }
    }
}
