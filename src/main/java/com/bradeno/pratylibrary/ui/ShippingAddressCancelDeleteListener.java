/*
 * Cancel-button handler for the delete-confirmation dialog. It keeps the
 * ShippingAddressDeleteListener that built it.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class ShippingAddressCancelDeleteListener implements View.OnClickListener {
    final ShippingAddressDeleteListener parent;

    ShippingAddressCancelDeleteListener(ShippingAddressDeleteListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View view) {

    }
}
