/*
 * Handles the RoleSelectDialog result by following two callback links back to LoginNewActivity.
 * Cancelling shows a message that no role was picked. Confirming asks the role manager to select
 * that role id for the party id of the logged-in response.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

class JueseSelectCallback implements RoleSelectDialog.RoleDialogListener {
    final JueseListCallback callback;

    JueseSelectCallback(JueseListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        this.callback.callback.activity.showMessageDialog(this.callback.callback.activity.getString(R.string.login_role_not_selected));
    }

    @Override
    public void onConfirm(String roleId) {
        this.callback.callback.activity.jueseManager.selectRole(this.callback.callback.loginResponse.getData().getPartyid(), roleId);
    }
}
