/*
 * On click, calls UserInfoActivity.startEnterpriseCertEdit(). The same call is made by
 * UserInfoDialogListener and UserInfoPickListener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class UserInfoCancelListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCancelListener
            (UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startEnterpriseCertEdit();
    }
}
