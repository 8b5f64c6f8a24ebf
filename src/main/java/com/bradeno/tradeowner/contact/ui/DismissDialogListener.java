/*
 * Only dismisses its dialog; onClick does not use the stored activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final MyMotorcadeActivity activity;
    final Dialog dialog;

    DismissDialogListener(MyMotorcadeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
