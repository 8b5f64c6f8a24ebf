/*
 * Closes its dialog and then reopens the activity's call dialog for the stored phoneNumber, with
 * empty party, operator and user ids and with the free call option off.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.view.View;

class AddCarCancelClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;
    final Dialog dialog;

    AddCarCancelClickListener(MyMotorcadeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showCallDialog(activity.phoneNumber, "", "", "", false);
    }
}
