/*
 * Runs on the UI thread from receiveError: it shows the loading dialog and sends the trade number,
 * party id, validated type and text, the fixed "0" and the received string to submitContactInfo.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.trade.async.DriverDataManager;

class SubmitTask implements Runnable {
    final ComplaintFragment fragment;
    final String selectedType;

    SubmitTask(ComplaintFragment fragment, String type) {
        this.fragment = fragment;
        selectedType = type;
    }

    @Override
    public void run() {
        fragment.loadingDialog.showNonCancelable(fragment.context, "提交中...");
        SubmitCallback callback = new SubmitCallback(this, this);
        DriverDataManager.getInstance().submitContactInfo(
                fragment.tradeNumber, fragment.partyId,
                fragment.complaintType, fragment.contentText, "0",
                selectedType, callback);
    }

}
