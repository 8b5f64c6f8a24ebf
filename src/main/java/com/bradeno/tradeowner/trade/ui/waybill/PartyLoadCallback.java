/*
 * When party info loading finishes, posts a RefreshRunnable through the delivery fragment's
 * postToUi, whatever the error code.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.square.common.data.PartyInfoLoader;

class PartyLoadCallback extends PartyInfoLoader {

    final DeliveryFragment fragment;

    PartyLoadCallback(DeliveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errorCode) {
        fragment.postToUi(new RefreshRunnable(this));
    }
}
