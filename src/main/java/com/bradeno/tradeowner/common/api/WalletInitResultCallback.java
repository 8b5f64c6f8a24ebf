/*
 * Receives the wallet SDK's init result and links the holder, its loading dialog and an optional
 * follow-up callback such as WalletInitOpenCallback.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitResultCallback implements TFWallet.WalletResultListener {
    final WalletFacade.WalletServiceImpl holder;
    final Activity activity;
    final IWalletService.WalletInitCallback initCallback;

    WalletInitResultCallback(WalletFacade.WalletServiceImpl _holder, Activity _activity, IWalletService.WalletInitCallback _initCallback) {
        holder = _holder;
        activity = _activity;
        initCallback = _initCallback;
    }

    @Override
    public void onWalletResult(boolean ok, String data, String message) {
        if (ok) {
            // Only success sets the flag; a failure leaves the holder's earlier value as it was.
            holder.initialized = true;
        }
        if (activity != null) {
            // runOnUiThread queues the dismissal when called off the UI thread, so the follow-up
            // below may start before the dialog closes.
            activity.runOnUiThread(new DismissWalletInitDialogRunnable(this));
        }
        if (initCallback != null) {
            initCallback.onResult(ok, data, message);
        }
    }
}
