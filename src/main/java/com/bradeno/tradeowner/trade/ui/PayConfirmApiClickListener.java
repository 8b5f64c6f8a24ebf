/*
 * Opens the withdraw screen through WalletFacade after first setting the activity's
 * needsPaymentInit flag, so the flag is already true while that screen is shown.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.common.api.WalletFacade;

class PayConfirmApiClickListener implements View.OnClickListener {
    final TradePayConfirmActivity activity;

    PayConfirmApiClickListener(TradePayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.needsPaymentInit = true;
        WalletFacade.openWithdraw(activity);
    }
}
