/*
 * Click handler that dismisses a CityPickDialog without passing any selection to its listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class CityPickCloseListener implements View.OnClickListener {
    final CityPickDialog dialog;

    CityPickCloseListener(CityPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
