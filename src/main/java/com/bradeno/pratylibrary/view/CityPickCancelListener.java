/*
 * Cancel-icon handler for AreaPickDialog. It only dismisses the dialog and reports no selection to
 * its listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class CityPickCancelListener implements View.OnClickListener {
    final AreaPickDialog dialog;

    CityPickCancelListener(AreaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
