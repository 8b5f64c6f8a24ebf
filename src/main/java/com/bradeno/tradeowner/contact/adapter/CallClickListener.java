package com.bradeno.tradeowner.contact.adapter;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.entity.OrderContact;

/**
 * Click handler for the call button on one fleet row.
 */
class CallClickListener implements View.OnClickListener {
    final OrderContact item;
    final MotorcadeAdapter adapter;

    CallClickListener(MotorcadeAdapter adapter, OrderContact item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // When clickFilter returns true, the click is ignored.
        if (!AppUtil.clickFilter()) {
            // The listener is read from the adapter at click time, so a replaced listener applies
            // to existing rows too.
            // MyMotorcadeActivity stores mobilenumber, frompartyid, realname and
            // fromoperatorid in these fields.
            adapter.listener.showContacts(this.item.getVehicleType(), this.item.getOrigin(), this.item.getFreightTitle(), this.item.getVehicleNo());
        }
    }
}
