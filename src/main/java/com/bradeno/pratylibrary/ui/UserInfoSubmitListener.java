/*
 * On click, calls UserInfoActivity.startLegalCertEdit(). No state is kept beyond the activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

class UserInfoSubmitListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoSubmitListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startLegalCertEdit();
    }
}
