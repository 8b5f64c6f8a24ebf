/*
 * Click handler that only dismisses the dialog it was built with; TradeUtils attaches it to the
 * phone list's cancel row.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.view.View;

final class CancelOnClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
