/*
 * Stores the picked district in AreaPickDialog. District is the lowest level, so nothing else is
 * reloaded.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class DistrictSelectListener implements CityPickView.OnPickListener {
    final AreaPickDialog dialog;

    DistrictSelectListener(AreaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(Address selected) {
        this.dialog.selectedDistrict = selected;
    }
}
