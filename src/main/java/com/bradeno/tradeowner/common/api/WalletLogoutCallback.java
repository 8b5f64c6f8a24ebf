package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletLogoutCallback implements TFWallet.WalletResultListener {
    final Activity activity;

    WalletLogoutCallback(Activity _activity) {
        activity = _activity;
    }

    /**
     * Dismisses the dialog on the UI thread, then opens deposit when ok and the user has not
     * cancelled.
     */
    @Override
    public void onWalletResult(boolean ok, String data, String message) {
        if (activity != null) {
            activity.runOnUiThread(new DismissLogoutDialogRunnable(this));
        }
        if (ok && !WalletFacade.cancelled.get()) {
            TFWallet.openDeposit(activity);
        }
    }
}
