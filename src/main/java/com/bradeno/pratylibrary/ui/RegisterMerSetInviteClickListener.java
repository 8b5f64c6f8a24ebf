/*
 * Validates the registration form, then either registers directly when no invite code was entered,
 * or checks the code with isValidPassword and queries it through registerPresenter. A code that
 * fails the check only shows a toast.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

class RegisterMerSetInviteClickListener implements View.OnClickListener {
    final RegisterMerSetActivity activity;

    RegisterMerSetInviteClickListener(RegisterMerSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When validateForm(true) fails, the click stops here, before any invite-code handling.
        if (!activity.validateForm(true))
            return;
        if (TextUtils.isEmpty(activity.inviteCode))
            activity.doRegister();
        else if (activity.isValidPassword(activity.inviteCode))
            activity.registerPresenter.queryRegister(activity.inviteCode);
        else
            activity.showToast("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u9080\u8BF7\u7801");
    }
}
