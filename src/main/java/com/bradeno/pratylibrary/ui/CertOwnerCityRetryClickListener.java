/*
 * Click handler set after the city lookup error; it shows the owner screen's address picker, the
 * same action as the edit listener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class CertOwnerCityRetryClickListener implements View.OnClickListener {
    final CertOwnerCityCallback parent;
    CertOwnerCityRetryClickListener(CertOwnerCityCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.addressPicker.show();
    }
}
