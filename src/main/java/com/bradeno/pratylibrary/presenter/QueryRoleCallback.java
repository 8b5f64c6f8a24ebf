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
    public void onResult(boolean success, int newTaskResultCode, int resultCode, String message, BaseResponse baseResponse) {
        if (success) {
            owner.roles = (JueseListResponse) baseResponse;
            view.onResponse(owner.roles);
        } else {
            BuglyLog.e("queryProductRoleFail", message);
            view.onFailure(resultCode, message);
        }
    }
}
