/*
 * Passes a city dialog pick, the chosen address and its parent, straight to the owner screen's
 * updateOfficeAddress, holding no state beyond the activity reference.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.CityPickDialog;

class CertOwnerAddressSelectListener implements CityPickDialog.OnAddressSelectedListener {
    final CertOwnerMainActivity activity;
    CertOwnerAddressSelectListener(CertOwnerMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAddressSelected(Address currentAddress, Address parentAddress) {
        activity.updateOfficeAddress(currentAddress,parentAddress);

    }
}
