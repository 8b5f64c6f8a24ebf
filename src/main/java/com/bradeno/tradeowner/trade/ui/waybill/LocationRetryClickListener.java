/*
 * A confirm-button listener that calls the fragment's requestLocation, which loads status for the
 * fragment's stored tradeId.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

class LocationRetryClickListener implements View.OnClickListener {

    final LocationCallback callback;

    LocationRetryClickListener(LocationCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        callback.fragment.requestLocation();
    }
}
