/*
 * Handles the role list reply for a RoleManager. On success the JueseListResponse is kept in the
 * manager's roles field and handed to the ErrorCallback. On failure the message is logged, and the
 * HTTP status and message are passed to onFailure.
 */
package com.bradeno.pratylibrary.presenter;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class QueryRoleCallback implements HttpClient2.ResultCallback {

    final RoleManager owner;
    final ErrorCallback view;

    QueryRoleCallback(RoleManager roleManager, ErrorCallback cb) {
        this.owner = roleManager;
        this.view = cb;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (success) {
            // roles changes only on success, so a failed query keeps the previous list.
            owner.roles = (JueseListResponse) response;
            view.onResponse(owner.roles);
        } else {
            BuglyLog.e("queryProductRoleFail", msg);
            view.onFailure(httpStatus, msg);
        }
    }
}
