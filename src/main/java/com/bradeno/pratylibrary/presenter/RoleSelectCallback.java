/*
 * Completes RoleManager.selectRole. It hides loading tag 19, then reports either the chosen roleId
 * or the failure to the view.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

class RoleSelectCallback implements HttpClient2.ResultCallback {
    final RoleManager owner;
    final String roleId;

    RoleSelectCallback(RoleManager owner, String roleId) {
        this.owner = owner;
        this.roleId = roleId;
    }

    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response){
        owner.view.hideLoading(19);
        if (success) {
            // startFlag tells the view whether the chosen role is the app's own. When resolveRole
            // triggers the selection it passes AppConfig.roleId, so the flag is true, as with app
            // role "4" and roleId "4".
            boolean startFlag = roleId.equals(AppConfig.roleId);
            owner.view.onJueseSelected(roleId, startFlag);
        } else {
            BuglyLog.e("selectRoleFail", msg);
            owner.view.onJueseFailed(httpStatus, msg);
        }
    }
}
