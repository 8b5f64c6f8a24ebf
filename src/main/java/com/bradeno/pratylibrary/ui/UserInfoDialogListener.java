/*
 * On click, calls UserInfoActivity.startEnterpriseCertEdit(). It keeps only the activity
 * reference.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class UserInfoDialogListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoDialogListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startEnterpriseCertEdit();
    }
}
