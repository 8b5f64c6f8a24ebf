/*
 * Forwards a tapped row's position to AddressActivity.onCitySelected; the parent, view and id
 * arguments are not used.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;
import android.widget.AdapterView;

class AddressItemRemoveListener implements AdapterView.OnItemClickListener {
    final AddressActivity activity;

    AddressItemRemoveListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.onCitySelected(position);
    }
}
