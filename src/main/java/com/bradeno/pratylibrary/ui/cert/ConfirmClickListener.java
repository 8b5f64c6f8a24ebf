/*
 * Click handler that calls the owner's saveDraft directly, with no input check and no loading
 * dialog.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    ConfirmClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.saveDraft();
    }
}
