/*
 * Cancel handler for RoleSelectDialog's data constructor. It dismisses the dialog, then calls
 * onCancel, so the dialog's listener must not be null.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class RoleDialogNegativeListener implements View.OnClickListener {
    final RoleSelectDialog dialog;

    RoleDialogNegativeListener(RoleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.listener.onCancel();
    }
}
