/*
 * Sets the confirm screen's needRefresh flag, then opens the wallet withdraw page through
 * WalletFacade, so the flag is already true when that page opens.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.common.api.WalletFacade;

class BatchPayClickListener implements View.OnClickListener {
    private final TradeBatchPayConfirmActivity activity;

    BatchPayClickListener(TradeBatchPayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.needRefresh = true;
        WalletFacade.openWithdraw(activity);
    }
}
