package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog, then still calls makeCall with the four stored strings, but passes false
 * where the confirm listener passes true.
 */
class WayBillDialogCancelListener implements View.OnClickListener {
    final WayBillDetailActivity activity;
    final Dialog dialog;
    final String text1;
    final String text2;
    final String text3;
    final String text4;

    WayBillDialogCancelListener(WayBillDetailActivity activity, Dialog dialog, String text1, String text2,
            String text3,
            String text4) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.showCallPhoneList(this.text1, this.text2, this.text3, this.text4, false);
    }
}
