/*
 * Handles the confirm button of CityPickDialog: it dismisses the dialog first, then, if a listener
 * is set, passes it the city and district the dialog holds at that moment.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class AddressPickerConfirmListener implements View.OnClickListener {
    final CityPickDialog dialog;

    AddressPickerConfirmListener(CityPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onAddressSelected(this.dialog.selectedCity, this.dialog.selectedDistrict);
        }
    }
}
