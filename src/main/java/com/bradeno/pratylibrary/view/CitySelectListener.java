/*
 * Stores the picked city in AreaPickDialog and reloads the district picker, which then preselects
 * the first district of that city.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class CitySelectListener implements CityPickView.OnPickListener {
    final AreaPickDialog dialog;

    CitySelectListener(AreaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(Address selected) {
        this.dialog.selectedCity = selected;
        this.dialog.loadDistricts();
    }
}
