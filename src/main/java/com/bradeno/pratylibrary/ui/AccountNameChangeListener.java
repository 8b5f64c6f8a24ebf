/*
 * Receives the result of a phone-binding request for AccountManageActivity: on success it stores
 * the number in the activity and shows it in the mobile row, otherwise it shows a failure toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class AccountNameChangeListener implements TFPartyClient.BindPhoneCallback {
    final AccountManageActivity activity;

    AccountNameChangeListener(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindPhoneResult(String phone, boolean success) {
        if (success) {
            activity.mobileNumber = phone;
            activity.mobileRow.setContent(phone);
        } else {
            activity.showToast("修改失败，请稍后重试");
        }
    }
}
