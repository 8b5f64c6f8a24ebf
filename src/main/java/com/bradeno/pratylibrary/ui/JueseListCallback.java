/*
 * Receives the outcome of role resolution after login and reaches LoginNewActivity and the saved
 * LoginResponse through the LoginPartyIdCallback that created it. A ready role completes the
 * login. A mismatching role, or a list to choose from, first hides the progress badge and
 * re-enables the login button so the user can retry. Choosing opens RoleSelectDialog with a
 * JueseSelectCallback that links back to this object.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.view.RoleSelectDialog;

class JueseListCallback implements RoleManager.RoleSelectListener {
    final LoginPartyIdCallback callback;

    JueseListCallback(LoginPartyIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRoleReady() {
        // finishLogin receives the activity's smsMode boxed as a Boolean, along with the response
        // kept from the login request.
        this.callback.activity.finishLogin(this.callback.loginResponse, Boolean.valueOf(this.callback.activity.smsMode));
    }

    @Override
    public void onWrongRole(String role) {
        this.callback.activity.progressBadge.hide();
        this.callback.activity.loginButton.setClickable(true);
        String roleName = AppConfig.getRoleName(role);
        this.callback.activity.showMessageDialog(this.callback.activity.getString(R.string.login_role_mismatch, roleName, AppConfig.appTitle));
    }

    @Override
    public void onChooseRole(JueseListResponse roleList) {
        this.callback.activity.progressBadge.hide();
        this.callback.activity.loginButton.setClickable(true);
        new RoleSelectDialog(this.callback.activity, roleList, new JueseSelectCallback(this)).show();
    }
}
