/*
 * Second add entry point on ShippingAddressActivity. It launches the editor with type "add" and
 * request code 16.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class ShippingAddressAddListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressAddListener(ShippingAddressActivity shippingAddressActivity) {
        activity = shippingAddressActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "add");
        // Shares code 16 with the add button and the edit handler, so the result handler cannot
        // tell these sources apart by code.
        activity.startActivityForResult(intent, 16);
    }
}
