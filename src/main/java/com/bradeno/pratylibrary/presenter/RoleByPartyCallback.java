/*
 * Handles RoleManager's role-by-party query and reports the outcome to the caller's ErrorCallback.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class RoleByPartyCallback implements HttpClient2.ResultCallback {
    final RoleManager owner;
    final ErrorCallback view;

    RoleByPartyCallback(RoleManager owner, ErrorCallback view) {
        this.owner = owner;
        this.view = view;
    }

    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response){
        if (success) {
            // Replaces the owner's cached list, so later resolveRole and getSelectedRoleId calls
            // work on this result. The request must have used a JueseListResponse entity.
            JueseListResponse robj = (JueseListResponse) response;
            this.owner.roles = robj;
            this.view.onResponse(robj);
        } else {
            // Failures are logged to Bugly before the caller hears of them.
            BuglyLog.e("queryProductRoleByPartyIDFail", msg);
            this.view.onFailure(httpStatus, msg);
        }
    }
}
