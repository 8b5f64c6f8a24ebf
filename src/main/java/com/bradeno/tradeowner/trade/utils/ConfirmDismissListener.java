/*
 * Click handler that dismisses its dialog; TradeUtils attaches it to the single confirm button of
 * the tips dialog.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
    final Dialog dialog;

    ConfirmDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
