/*
 * Dialog callback for the list-based role picker on the security login screen. Cancel shows the
 * no-role-selected error. Confirm passes the party id and the chosen role to the role helper's
 * selectRole instead of updateRole.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

/**
 * 角色选择弹窗回调
 */
class LoginSecurityJueseSelectCallback implements RoleSelectDialog.RoleDialogListener {

    final LoginSecurityJueseCallback parent;

    LoginSecurityJueseSelectCallback(LoginSecurityJueseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.showErrorDialog(parent.activity.getString(ResourceIds.StringRes.noRoleSelected));
    }

    @Override
    public void onConfirm(String selectedRoleId) {
        parent.activity.jueseHelper.selectRole(parent.response.getData().getPartyid(), selectedRoleId);
    }
}
