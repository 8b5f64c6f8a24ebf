/*
 * Confirm handler for RoleSelectDialog. It dismisses the dialog, then passes selectedRoleId to
 * onConfirm; setupRoleGrid or RoleItemClickListener attaches it only once a role is fixed or
 * picked.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

class RoleSubmitListener implements View.OnClickListener {
    final RoleSelectDialog dialog;

    RoleSubmitListener(RoleSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.listener.onConfirm(this.dialog.selectedRoleId);
    }
}
