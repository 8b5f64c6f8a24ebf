/*
 * Receives the result of a phone number change: on success it records the new number on the
 * account screen and in its row, otherwise it shows a fixed failure toast.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class AccountManageCallback implements TFPartyClient.ChangePhoneCallback {
    final AccountManageActivity activity;
    AccountManageCallback(AccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangePhoneResult(String phone, boolean isSuccess) {
        if (isSuccess) {
            // The field is updated along with the row, so later reads of mobileNumber match the
            // number on screen.
            activity.mobileNumber = phone;
            activity.mobileRow.setValue(phone);
        } else {
            activity.showToast("修改失败，请稍后重试");
        }
    }
}
