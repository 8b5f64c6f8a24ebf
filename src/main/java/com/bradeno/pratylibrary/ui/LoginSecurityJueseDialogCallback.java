/*
 * Dialog callback for the TRADEMERCHANT role picker on the security login screen. Cancel shows the
 * no-role-selected error. Confirm asks the role helper to update the chosen role for the party id
 * in the saved login response.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

/**
 * 角色弹窗回调
 */
class LoginSecurityJueseDialogCallback implements RoleSelectDialog.RoleDialogListener {

    final LoginSecurityJueseCallback parent;

    LoginSecurityJueseDialogCallback(LoginSecurityJueseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.showErrorDialog(parent.activity.getString(ResourceIds.StringRes.noRoleSelected));
    }

    @Override
    public void onConfirm(String selectedRoleId) {
        parent.activity.jueseHelper.updateRole(parent.response.getData().getPartyid(), selectedRoleId);
    }
}
