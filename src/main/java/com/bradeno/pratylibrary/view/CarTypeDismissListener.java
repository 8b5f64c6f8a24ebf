/*
 * Click listener that only dismisses the CarTypeDialog it was built with; the dialog uses it for
 * its close icon.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * 弹出框取消
 */
class CarTypeDismissListener implements View.OnClickListener {

    final CarTypeDialog dialog;

    CarTypeDismissListener(CarTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
