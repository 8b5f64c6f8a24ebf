/*
 * Dismisses RoleSelectDialog and calls its listener's onCancel, the same as
 * RoleDialogNegativeListener. The fixed-list constructor attaches it to the cancel button.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class RoleDialogPositiveListener implements View.OnClickListener {
    final RoleSelectDialog dialog;

    RoleDialogPositiveListener(RoleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.listener.onCancel();
    }
}
