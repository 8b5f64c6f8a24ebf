/*
 * Handles the role picker opened after login. Cancelling shows the no-role-selected error.
 * Confirming asks the activity's role helper to update the chosen role for the party id taken from
 * the saved login response.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

/**
 * 选择角色弹窗回调
 */
class LoginJueseDialogCallback implements RoleSelectDialog.RoleDialogListener {

    final LoginJueseCallback parent;

    LoginJueseDialogCallback(LoginJueseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.parent.activity.showErrorDialog(parent.parent.activity.getString(ResourceIds.StringRes.noRoleSelected));
    }

    @Override
    public void onConfirm(String selectedRoleId) {
        parent.parent.activity.jueseHelper.updateRole(parent.parent.response.getData().getPartyid(), selectedRoleId);
    }
}
