/*
 * Click handler that takes the clicked view's tag, which must be a String, as the car structure.
 * It shows the value in carStructView, stores it in carStruct and rechecks the submit button.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.view.View;

class TagFilterClickListener implements View.OnClickListener {
    final VehicleLicenseFragment owner;

    TagFilterClickListener(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final String tag = (String) v.getTag();
        this.owner.carStructView.setText(tag);
        this.owner.carStruct = tag;
        this.owner.updateSubmitButton();
    }
}
