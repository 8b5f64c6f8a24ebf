/*
 * Confirm handler of the delete dialog. It builds request parameters from the address held by its
 * parent ShippingAddressDeleteListener and asks ShippingAddressActivity to delete it.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ShippingAddressConfirmDeleteListener implements View.OnClickListener {
    final ShippingAddressDeleteListener parent;

    ShippingAddressConfirmDeleteListener(ShippingAddressDeleteListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> paramsM = new HashMap<>();
        // partylinkmanid and selected come straight from the entity. A HashMap accepts them even
        // when they are null.
        paramsM.put("partylinkmanid", parent.address.getPartylinkmanid());
        paramsM.put("selected", parent.address.getSelected());
        // isreceiverman is always sent as "1".
        paramsM.put("isreceiverman", "1");
        parent.adapter.activity.deleteAddress(paramsM);
    }
}
