/*
 * Forwards a tap on a list row to the owning AddressActivity's onProvinceSelected, passing only
 * the row position; the parent, view and id arguments are ignored.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;

    AddressItemClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.onProvinceSelected(position);
    }
}
