/*
 * Click handler that only shows the owner's provinceSelector dialog; it reads and changes no other
 * state.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class ShowFirstDialogClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    ShowFirstDialogClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.provinceSelector.show();
    }
}
