/*
 * Click handler that takes the clicked view's tag, which must be a String, as the plate province.
 * It shows the value in plateProvinceView, stores it in plateProvince and rechecks the submit
 * button.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class TagSelectClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    TagSelectClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final String tag = (String) v.getTag();
        this.owner.plateProvinceView.setText(tag);
        this.owner.plateProvince = tag;
        this.owner.updateSubmitButton();
    }
}
