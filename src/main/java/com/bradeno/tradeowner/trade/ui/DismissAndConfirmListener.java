/*
 * Closes its dialog, then forwards the title, content and two button labels captured at
 * construction to callPhoneList with true. It differs from DismissAndDeclineListener only in that
 * final flag, so what true changes is decided inside callPhoneList alone.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class DismissAndConfirmListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final String title;
    final String content;
    final String confirmLabel;
    final String cancelLabel;
    final Dialog dialog;

    DismissAndConfirmListener(PartyInfoDetailActivity activity, Dialog dialog, String title, String content, String confirmLabel, String cancelLabel) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.content = content;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.callPhoneList(title, content, confirmLabel, cancelLabel, true);
    }
}
