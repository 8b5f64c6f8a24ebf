package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

class SelectRoleCallback implements HttpClient2.ResultCallback {

    final RoleManager owner;
    final String roleName;

    SelectRoleCallback(RoleManager roleManager, String name) {
        this.owner = roleManager;
        this.roleName = name;
    }

    @Override
    public void onResult(boolean success, int newTaskResultCode, int resultCode, String message, BaseResponse baseResponse) {
        owner.view.hideLoading(19);

        if (success) {
            owner.view.onJueseSelected(roleName, true);
        } else {
            BuglyLog.e("selectRoleFail", message);
            owner.view.onJueseFailed(resultCode, message);
        }
    }
}
