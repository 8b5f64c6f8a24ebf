/*
 * Click handler that opens the city management screen with request code 513, prefilled with the
 * owner screen's current office address.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class CertOwnerAddressClickListener implements View.OnClickListener {
    final CertOwnerMainActivity activity;
    CertOwnerAddressClickListener(CertOwnerMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CityManagementInfoActivity.class);
        // The extra is added only for a non-empty address, so a null or blank address gives the
        // opened screen no "address" key at all.
        if (!TextUtils.isEmpty(activity.officeAddress)) {
            intent.putExtra("address", activity.officeAddress);
        }
        activity.startActivityForResult(intent, 513);
    }
}
