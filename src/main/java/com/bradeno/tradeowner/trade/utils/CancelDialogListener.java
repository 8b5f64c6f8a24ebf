/*
 * Click handler that only dismisses the dialog it was built with; it runs no callback and keeps no
 * other state.
 */
package com.bradeno.tradeowner.trade.utils;

import android.app.Dialog;
import android.view.View;

/**
 * 无回调，仅关闭对话框
 */
final class CancelDialogListener implements View.OnClickListener {
    final Dialog dialog;

    CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
