/*
 * Closes the dialog first and then asks the activity to exit through exitActivity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;
    final Dialog dialog;

    DialogConfirmClickListener(MyMotorcadeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.exitActivity();
    }
}
