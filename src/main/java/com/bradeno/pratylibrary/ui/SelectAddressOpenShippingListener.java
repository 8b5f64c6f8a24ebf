/*
 * Opens ShippingAddressActivity from the select-address screen with request code 17, so its result
 * returns to SelectAddressActivity's result handler.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class SelectAddressOpenShippingListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    SelectAddressOpenShippingListener(SelectAddressActivity selectAddressActivity) {
        activity = selectAddressActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShippingAddressActivity.class);
        activity.startActivityForResult(intent, 17);

    }

}
