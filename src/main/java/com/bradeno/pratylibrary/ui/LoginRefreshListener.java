/*
 * After a find-password flow reports success, reloads the party id from PartyPrefs into the
 * activity's username and, if it is non-empty, fills it into the account field. Failure changes
 * nothing.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 成功时回填账号
 */
class LoginRefreshListener implements TFPartyClient.FindPwdCallback {

    final LoginActivity activity;

    LoginRefreshListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFindPwdResult(boolean success) {
        if (success) {
            // username is overwritten even when the stored value is empty; only the text field
            // update is guarded.
            activity.username = PartyPrefs.getPartyId();
            if (!TextUtils.isEmpty(activity.username)) {
                activity.accountInput.setText(activity.username);
            }
        }
    }
}
