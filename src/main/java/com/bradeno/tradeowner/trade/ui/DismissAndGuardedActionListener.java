/*
 * Dialog button handler that closes the dialog and then may add the party to the followed list.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class DismissAndGuardedActionListener implements android.view.View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final Dialog dialog;

    DismissAndGuardedActionListener(PartyInfoDetailActivity activity, Dialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The dialog is dismissed whatever clickFilter returns; addAttention runs only when it
        // returns false.
        if (!AppUtil.clickFilter()){
            activity.addAttention();
        }
    }
}
