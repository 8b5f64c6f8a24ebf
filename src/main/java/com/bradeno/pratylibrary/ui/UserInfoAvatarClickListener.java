/*
 * Avatar click handler. It shows a loading view with the loading_message string, then asks the
 * presenter to load cert info. The loading view stays up until a later dismissLoading call.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.ResourceIds;

class UserInfoAvatarClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoAvatarClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.viewHelper.showLoading(activity, activity.getString(ResourceIds.StringRes.loading_message), null);
        activity.presenter.loadCertInfo();
    }
}
