package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button that first dismisses the dialog, then calls makeCall with the four stored strings.
 */
class WayBillDialogConfirmListener implements View.OnClickListener {
    final WayBillDetailActivity activity;
    final Dialog dialog;
    final String text1;
    final String text2;
    final String text3;
    final String text4;

    WayBillDialogConfirmListener(WayBillDetailActivity activity, Dialog dialog, String text1, String text2,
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
        // The only difference from WayBillDialogCancelListener is the true passed as the last
        // argument.
        this.activity.showCallPhoneList(this.text1, this.text2, this.text3, this.text4, true);
    }
}
