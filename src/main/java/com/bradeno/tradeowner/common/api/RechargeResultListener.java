/*
 * Handles the wallet init result for WalletFacade.openTransfer. With an activity, the loading
 * dialog is dismissed on the UI thread whatever the outcome, and then the bank card page may open.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class RechargeResultListener implements TFWallet.InitListener {
    final Activity activity;

    RechargeResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onWalletResult(boolean success, String code, String msg) {
        if (activity != null) {
            activity.runOnUiThread(new RechargeDialogDismissTask(this));
        }
        // The page opens only when initialisation succeeded and was not cancelled.
        if (success && !WalletFacade.cancelled.get()) {
            TFWallet.openBankCardPage(activity);
        }
    }
}
