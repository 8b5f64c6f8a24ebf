/*
 * Completes RoleManager.queryRoles. It hides loading tag 18, which queryRoles opened with
 * showError(18). On success it caches the role list on the owner and shows it; on failure it logs
 * to Bugly and reports to the view.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.JueseListResponse;

class RoleListCallback implements HttpClient2.ResultCallback {
    final RoleManager owner;

    RoleListCallback(RoleManager owner) {
        this.owner = owner;
    }

    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response){
        this.owner.view.hideLoading(18);
        if (success) {
            JueseListResponse robj = (JueseListResponse) response;
            this.owner.roles = robj;
            this.owner.view.onJueseList(robj);
        } else {
            BuglyLog.e("queryProductRoleFail", msg);
            this.owner.view.onJueseError(httpStatus, msg);
        }
    }
}
