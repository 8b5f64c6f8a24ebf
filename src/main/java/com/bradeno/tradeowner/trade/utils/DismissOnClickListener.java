/*
 * Click handler that dismisses its dialog; TradeUtils attaches it to the confirm button of the
 * non-cancelable tip dialog.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
