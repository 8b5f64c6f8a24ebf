package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog, then still calls showCallPhoneList with the four stored strings, but passes false
 * where the confirm listener passes true.
 */
class WayBillDialogCancelListener implements View.OnClickListener {
    final WayBillDetailActivity activity;
    final Dialog dialog;
    final String partyTelephone;
    final String partyMobilePhone;
    final String tradeId;
    final String toPartyId;

    WayBillDialogCancelListener(WayBillDetailActivity activity, Dialog dialog, String partyTelephone, String partyMobilePhone,
            String tradeId,
            String toPartyId) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.partyTelephone = partyTelephone;
        this.partyMobilePhone = partyMobilePhone;
        this.tradeId = tradeId;
        this.toPartyId = toPartyId;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.showCallPhoneList(this.partyTelephone, this.partyMobilePhone, this.tradeId, this.toPartyId, false);
    }
}
