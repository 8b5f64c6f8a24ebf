/*
 * On click, calls UserInfoActivity.startPersonCertEdit(). No state is kept beyond the activity
 * reference.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class UserInfoBackListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startPersonCertEdit();
    }
}
