package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletRefreshCallback implements TFWallet.WalletResultListener {
    final Activity activity;

    WalletRefreshCallback(Activity _activity) {
        activity = _activity;
    }

    /**
     * Dismisses the dialog on the UI thread. The confirm dialog opens only when ok and the user
     * has not cancelled.
     */
    @Override
    public void onWalletResult(boolean ok, String data, String message) {
        if (activity != null) {
            activity.runOnUiThread(new DismissRefreshDialogRunnable(this));
        }
        if (ok && !WalletFacade.cancelled.get()) {
            TFWallet.showConfirmDialog(activity);
        }
    }
}
