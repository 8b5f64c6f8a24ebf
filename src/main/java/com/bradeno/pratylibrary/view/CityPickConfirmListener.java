/*
 * Confirm handler for AreaPickDialog. It dismisses the dialog first, then, if a listener is set,
 * reports province, city and district; city and district may be null when a lookup found none.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class CityPickConfirmListener implements View.OnClickListener {
    final AreaPickDialog dialog;

    CityPickConfirmListener(AreaPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.selectListener != null) {
            this.dialog.selectListener.onAddressSelected(this.dialog.selectedProvince, this.dialog.selectedCity, this.dialog.selectedDistrict);
        }
    }
}
