/*
 * Dismisses the activity's shared dialog field, then dials the stored phone number through
 * BradenoCommUtil; activity.dialog must be set before the click arrives.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;

class DialogCallClickListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final String phoneNumber;

    DialogCallClickListener(PartyInfoDetailActivity activity, String phone) {
        this.activity = activity;
        phoneNumber = phone;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        BradenoCommUtil.callPhone(activity, phoneNumber);
    }
}
