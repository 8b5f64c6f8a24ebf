/*
 * On click, calls UserInfoActivity.startEnterpriseCertEdit(). Only the activity reference is kept.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class UserInfoPickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoPickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startEnterpriseCertEdit();
    }
}
