/*
 * Carries one trade's fields through the asynchronous auth query and moves the answer to the UI
 * thread as an AuthResultRunnable. runOnUiThread runs at once if already on that thread and queues
 * otherwise. A null response, or a fragment with no activity, drops the answer. The status
 * argument is not read.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class QueryAuthCallback implements AuthCallback {

    final OfflineWayBillFragment fragment;

    final String tradeId;

    final String tradeNumber;

    final String toPartyId;

    final String transportAmount;

    QueryAuthCallback(OfflineWayBillFragment fragment, String tradeId,
                      String tradeNumber, String toPartyId, String transportAmount) {
        this.fragment = fragment;
        this.tradeId = tradeId;
        this.tradeNumber = tradeNumber;
        this.toPartyId = toPartyId;
        this.transportAmount = transportAmount;
    }

    @Override
    public void onData(int status, AuthReponse reponse) {
        if (reponse != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new AuthResultRunnable(this, reponse));
        }
    }
}
