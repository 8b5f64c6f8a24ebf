/*
 * Click handler for a row's default-address checkbox. If the box reads unchecked when the click
 * arrives, it asks the activity to save that address with isreceiverman "1". If it reads checked,
 * the handler only logs.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;
import android.widget.CheckBox;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

import java.util.HashMap;
import java.util.Map;

class ShippingAddressSelectDefaultListener implements View.OnClickListener {
    final ShippingAddressActivity.ShippingAddressAdapter adapter;
    final CheckBox checkBox;
    final ShippingAddressEntity address;

    ShippingAddressSelectDefaultListener(ShippingAddressActivity.ShippingAddressAdapter shippingAddressAdapter, CheckBox checkBox, ShippingAddressEntity entity) {
        adapter = shippingAddressAdapter;
        this.checkBox = checkBox;
        address = entity;
    }

    @Override
    public void onClick(View view) {
        // A CheckBox toggles before calling its click listener, so isChecked() is the state after
        // the tap.
        if (checkBox.isChecked()) {
            LogUtil.e("isChecked");
        } else {
            LogUtil.e("unChecked");
            Map<String, String> paramsM = new HashMap<>();
            // Only partylinkmanid and isreceiverman are sent. Unlike the delete request, selected
            // is left out.
            paramsM.put("partylinkmanid", address.getPartylinkmanid());
            paramsM.put("isreceiverman", "1");
            adapter.activity.saveAddress(paramsM);
        }
    }
}
