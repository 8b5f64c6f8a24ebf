/*
 * Province pick handler for CityPickDialog. It loads the picked province's cities into
 * districtList and the second picker, stores the picked address as selectedCity, and preselects
 * the list's first entry as selectedDistrict. getCities must return a non-empty list here, because
 * get(0) is read directly.
 */
package com.bradeno.pratylibrary.view;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInit;

class ProvinceChangeListener implements CityPickView.OnPickListener {
    final CityPickDialog dialog;

    ProvinceChangeListener(CityPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(Address selected) {
        this.dialog.districtList = AddressLibInit.getInstance(this.dialog.getContext()).getCities(selected.getAddressCode());
        this.dialog.districtPicker.setData(this.dialog.districtList);
        this.dialog.selectedCity = selected;
        this.dialog.selectedDistrict = (Address) this.dialog.districtList.get(0);
        this.dialog.districtPicker.setSelectedAddress(this.dialog.selectedDistrict);
    }
}
