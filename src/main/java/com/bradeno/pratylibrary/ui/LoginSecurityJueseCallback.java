/*
 * Handles the role-check result on the security login screen, holding the activity and the login
 * response. A ready role completes the login with that response. A wrong role hides loading and
 * shows a dialog naming the role and the app title. When a choice is needed, it hides loading and
 * opens a role picker whose form depends on the current product.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

/**
 * 角色回调
 */
class LoginSecurityJueseCallback implements RoleManager.RoleSelectListener {

    final LoginForSecurityActivity activity;
    final LoginResponse response;

    LoginSecurityJueseCallback(LoginForSecurityActivity activity, LoginResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onRoleReady() {
        activity.completeLogin(response);
    }

    @Override
    public void onWrongRole(String errorMsg) {
        activity.loadingView.hide();
        // errorMsg serves as the role key for getRoleName.
        String roleName = AppConfig.getRoleName(errorMsg);
        activity.showErrorDialog(activity.getString(ResourceIds.StringRes.wrongRoleTip, roleName, AppConfig.appTitle));
    }

    @Override
    public void onChooseRole(JueseListResponse data) {
        activity.loadingView.hide();
        // For TRADEMERCHANT, the picker gets no list and confirming updates the role. For any
        // other product, it gets the loaded list and confirming calls selectRole.
        if (TFPartyClient.Product.TRADEMERCHANT == AppConfig.currentProduct) {
            new RoleSelectDialog(activity, new LoginSecurityJueseDialogCallback(this)).show();
        } else {
            new RoleSelectDialog(activity, data, new LoginSecurityJueseSelectCallback(this)).show();
        }
    }
}
