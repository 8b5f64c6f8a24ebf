/*
 * Submit handler for the vehicle licence form that acts only once checkInput(true) passes. An
 * entity already marked "已认证" skips the photo and goes straight to submitCertInfo; otherwise
 * uploadPhoto runs first.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class VehicleLicenseSubmitClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    VehicleLicenseSubmitClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.checkInput(true)) {
            if ("已认证".equals(this.owner.entity.getXszrz())) {
                if (this.owner.getActivity() != null) {
                    this.owner.submitCertInfo();
                    return;
                }
                return;
            }
            this.owner.uploadPhoto();
        }
    }
}
