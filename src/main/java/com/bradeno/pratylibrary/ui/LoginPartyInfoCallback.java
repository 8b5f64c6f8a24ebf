/*
 * Checks the party info returned during login. If the role helper already holds a selected role
 * id, a wrong-role dialog names that role with the app title and login goes no further. Otherwise
 * startPartyLogin continues with the token captured at construction. Failures only toast the
 * error.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

/**
 * 成功时检查角色,角色不符则提示,否则继续登录
 */
class LoginPartyInfoCallback implements ErrorCallback {

    final LoginActivity activity;
    /**
     * Kept from construction and passed unchanged to startPartyLogin.
     */
    final String token;

    LoginPartyInfoCallback(LoginActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(BaseResponse response) {
        String roleId = activity.jueseHelper.getSelectedRoleId();
        // TextUtils.isEmpty treats both null and "" as no selection.
        if (!TextUtils.isEmpty(roleId)) {
            String roleName = AppConfig.getRoleName(roleId);
            activity.showErrorDialog(activity.getString(ResourceIds.StringRes.wrongRoleTip, roleName, AppConfig.appTitle));
        } else {
            activity.startPartyLogin(token);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        activity.showToast(errorMsg);
    }
}
