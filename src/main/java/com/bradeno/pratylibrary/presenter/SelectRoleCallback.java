/*
 * Handles a role selection reply for a RoleManager. After hideLoading(19) on the manager's view, a
 * success reports the role name kept from the request. A failure logs the message and passes the
 * HTTP status and message on.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

class SelectRoleCallback implements HttpClient2.ResultCallback {

    final RoleManager owner;
    /**
     * Kept from request time, since the reply itself is not read.
     */
    final String roleName;

    SelectRoleCallback(RoleManager roleManager, String name) {
        this.owner = roleManager;
        this.roleName = name;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        owner.view.hideLoading(19);

        if (success) {
            owner.view.onJueseSelected(roleName, true);
        } else {
            BuglyLog.e("selectRoleFail", msg);
            owner.view.onJueseFailed(httpStatus, msg);
        }
    }
}
