package com.bradeno.pratylibrary.view;

import android.view.View;

/**
 * Dismisses without calling selectListener.
 */
class CityPickCancelListener implements View.OnClickListener {
    final CityPickDialog2 dialog;

    CityPickCancelListener(CityPickDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
