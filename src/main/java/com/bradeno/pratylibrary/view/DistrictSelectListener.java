package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

/**
 * The lowest column: it records the pick and reloads nothing.
 */
class DistrictSelectListener implements CityPickView.OnPickListener {
    final CityPickDialog2 dialog;

    DistrictSelectListener(CityPickDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(Address selected) {
        this.dialog.selectedDistrict = selected;
    }
}
