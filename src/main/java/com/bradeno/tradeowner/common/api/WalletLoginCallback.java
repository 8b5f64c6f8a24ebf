/*
 * Result listener for the wallet login that precedes a payment. It closes the shared dialog and
 * then starts the payment with the stored token pair and pay listener.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

final class WalletLoginCallback implements TFWallet.WalletResultListener {
    final Activity activity;
    final String tokenKey;
    final String tokenValue;
    final TFWallet.PayResultListener walletListener;

    WalletLoginCallback(Activity _activity, String _tokenKey, String _tokenValue, TFWallet.PayResultListener _walletListener) {
        activity = _activity;
        tokenKey = _tokenKey;
        tokenValue = _tokenValue;
        walletListener = _walletListener;
    }

    @Override
    public void onWalletResult(boolean ok, String data, String message) {
        // With a null activity the dismissal is skipped and the dialog stays open.
        if (activity != null) {
            activity.runOnUiThread(new DismissLoginDialogRunnable(this));
        }
        // Only the shared cancel flag gates startPay here. A cancel on a processing dialog before
        // this point stops the payment.
        if (!WalletFacade.cancelled.get()) {
            TFWallet.startPay(tokenKey, tokenValue, walletListener);
        }
    }
}
