/*
 * Dismisses whatever dialog the activity's dialog field holds, then dials the number captured at
 * construction through BradenoCommUtil; that field must be non-null when clicked.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;

class DialogCallAltClickListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final String phoneNumber;

    DialogCallAltClickListener(PartyInfoDetailActivity activity, String phone) {
        this.activity = activity;
        phoneNumber = phone;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        BradenoCommUtil.callPhone(activity, phoneNumber);
    }
}
