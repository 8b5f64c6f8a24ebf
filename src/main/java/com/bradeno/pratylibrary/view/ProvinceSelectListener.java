/*
 * Stores the picked province in AreaPickDialog and reruns the cascade. loadCities must run first,
 * since it sets the selectedCity that loadDistricts reads.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;

class ProvinceSelectListener implements CityPickView.OnPickListener {
    final AreaPickDialog dialog;

    ProvinceSelectListener(AreaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(Address selected) {
        this.dialog.selectedProvince = selected;
        this.dialog.loadCities();
        this.dialog.loadDistricts();
    }
}
