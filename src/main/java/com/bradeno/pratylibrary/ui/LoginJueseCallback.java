/*
 * Reacts to the role check that follows a login, reading the activity and the login response
 * through the parent LoginSuccessCallback. A ready role completes the login with that response and
 * the current SMS mode. A wrong role shows a dialog naming the role and the app title. When a
 * choice is needed, a role picker opens. Both non-ready paths first hide the loading view and
 * re-enable the action button.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

/**
 * 角色回调
 */
class LoginJueseCallback implements RoleManager.RoleSelectListener {

    final LoginSuccessCallback parent;

    LoginJueseCallback(LoginSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onRoleReady() {
        parent.activity.onLoginSuccess(parent.response, parent.activity.smsMode);
    }

    @Override
    public void onWrongRole(String errorMsg) {
        parent.activity.loadingView.hide();
        parent.activity.actionButton.setClickable(true);
        // The error message is used as the role key for getRoleName, and the resulting name fills
        // the wrongRoleTip format together with the app title.
        String roleName = AppConfig.getRoleName(errorMsg);
        parent.activity.showErrorDialog(parent.activity.getString(ResourceIds.StringRes.wrongRoleTip, roleName, AppConfig.appTitle));
    }

    @Override
    public void onChooseRole(JueseListResponse response) {
        parent.activity.loadingView.hide();
        parent.activity.actionButton.setClickable(true);
        // The loaded role list is not passed to this dialog; its callback then updates the role
        // the user chose.
        new RoleSelectDialog(parent.activity, new LoginJueseDialogCallback(this)).show();
    }
}
