/*
 * Click handler for the vehicle licence screen that opens the image selector through the variant
 * that takes no request code, unlike the ForResult calls in this package.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

class CertHelpClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    CertHelpClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelector(this.owner.getActivity());
    }
}
