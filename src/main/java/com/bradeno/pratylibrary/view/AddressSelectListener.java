/*
 * Pick callback for CityPickDialog. It stores each picked address as the dialog's
 * selectedDistrict, which the confirm handler later reports as it stands.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class AddressSelectListener implements CityPickView.OnPickListener {
    final CityPickDialog dialog;

    AddressSelectListener(CityPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(Address selected) {
        this.dialog.selectedDistrict = selected;
    }
}
