/*
 * Add button handler on the address-management screen. It opens EditorShippingAddressActivity with
 * type "add" and asks for a result.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class ShippingAddressAddButtonListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressAddButtonListener(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "add");
        // Request code 16 returns to ShippingAddressActivity's result handler when the editor
        // closes.
        activity.startActivityForResult(intent, 16);
    }
}
