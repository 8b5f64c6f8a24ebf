/*
 * Click handler for the city row in picker mode; it shows the owner screen's address picker,
 * reaching the activity through the parent callback.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerCityEditClickListener implements View.OnClickListener {
    final CertOwnerCityCallback parent;
    CertOwnerCityEditClickListener(CertOwnerCityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.addressPicker.show();
    }
}
