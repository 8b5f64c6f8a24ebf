/*
 * Click listener that dismisses the ProvincePickerDialog passed to it and does nothing else.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * 弹出框取消
 */
class DialogDismissListener implements View.OnClickListener {

    final ProvincePickerDialog dialog;

    DialogDismissListener(ProvincePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
