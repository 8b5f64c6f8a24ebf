/*
 * Click handler that only shows the owner's structSelector dialog; it reads and changes no other
 * state.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class ShowSecondDialogClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    ShowSecondDialogClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.structSelector.show();
    }
}
