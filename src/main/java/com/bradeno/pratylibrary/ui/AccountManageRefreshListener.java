/*
 * Listens for the password-change result from TFPartyClient and asks the account activity to
 * reload its data only when the change succeeded; the message argument is ignored.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 成功时刷新数据的回调
 */
class AccountManageRefreshListener implements TFPartyClient.ModifyPwdCallback {

    final AccountManageActivity activity;

    AccountManageRefreshListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModifyPwdResult(boolean success, String message) {
        if (success) {
            activity.initData();
        }
    }
}
