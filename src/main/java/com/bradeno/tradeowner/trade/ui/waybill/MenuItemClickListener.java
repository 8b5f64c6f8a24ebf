/*
 * Forwards a tap on a grid menu item to the delivery fragment, passing only the tapped position to
 * openMenuEntry.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final DeliveryFragment df;

    MenuItemClickListener(DeliveryFragment deliveryFragment) {
        this.df = deliveryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        df.openMenuEntry(i);
    }
}
