/*
 * Closes its dialog and restarts the phone-list flow for the party's ownerOperatorId, passing
 * empty strings and false as the remaining callPhoneList arguments.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

class DismissAndCallPartyListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final Dialog dialog;

    DismissAndCallPartyListener(PartyInfoDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.callPhoneList(activity.ownerOperatorId, "", "", "", false);
    }
}
