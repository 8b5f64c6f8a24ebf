/*
 * Confirm button of a two-button dialog. WayBillDialogCancelListener holds the same four strings
 * and differs only by passing false. The strings are captured once at construction, so later
 * changes to the activity's fields do not reach this button.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog button that first dismisses the dialog, then calls showCallPhoneList with the four stored strings.
 */
class WayBillDialogConfirmListener implements View.OnClickListener {
    final WayBillDetailActivity activity;
    final Dialog dialog;
    final String partyTelephone;
    final String partyMobilePhone;
    final String tradeId;
    final String toPartyId;

    WayBillDialogConfirmListener(WayBillDetailActivity activity, Dialog dialog, String partyTelephone, String partyMobilePhone,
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
        // The final true is the only argument that differs from the cancel button's call.
        this.activity.showCallPhoneList(this.partyTelephone, this.partyMobilePhone, this.tradeId, this.toPartyId, true);
    }
}
