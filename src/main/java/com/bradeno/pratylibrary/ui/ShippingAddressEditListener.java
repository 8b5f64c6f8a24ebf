/*
 * Per-row edit handler. It opens EditorShippingAddressActivity in modify mode with the row's
 * entity attached.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

class ShippingAddressEditListener implements View.OnClickListener {
    final ShippingAddressActivity.ShippingAddressAdapter adapter;
    final ShippingAddressEntity address;

    ShippingAddressEditListener(ShippingAddressActivity.ShippingAddressAdapter shippingAddressAdapter, ShippingAddressEntity entity) {
        adapter = shippingAddressAdapter;
        address = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "modify");
        // The editor reads the address under "shipping". ShippingAddressEntity must be an
        // Intent-extra type for this overload to compile.
        intent.putExtra("shipping", address);
        // Uses the same request code 16 as the add handlers, so the result branch is shared.
        adapter.activity.startActivityForResult(intent, 16);
    }
}
