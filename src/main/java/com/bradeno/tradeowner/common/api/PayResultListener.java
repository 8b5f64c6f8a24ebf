/*
 * Handles the wallet init result for openWallet. It dismisses the loading dialog on the UI thread
 * and registers PayCouponNavigator unless the user cancelled. PayLifecycleListener is registered
 * whatever the outcome. The wallet main page opens only after a successful, uncancelled init.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class PayResultListener implements TFWallet.InitListener {
    final Activity activity;

    PayResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onWalletResult(boolean success, String code, String msg) {
        if (activity != null) {
            activity.runOnUiThread(new PayDialogDismissTask(this));
        }
        if (!WalletFacade.cancelled.get()) {
            TFWallet.setCoupleListener(new PayCouponNavigator(this));
        }
        TFWallet.setWalletListener(new PayLifecycleListener(this));
        if (success && !WalletFacade.cancelled.get()) {
            TFWallet.openWalletMain();
        }
    }
}
