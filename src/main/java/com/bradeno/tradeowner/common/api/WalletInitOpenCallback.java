/*
 * Follow-up run after wallet initialization. It opens the deposit screen from the captured
 * activity, so the result comes back under requestCode.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitOpenCallback implements IWalletService.WalletInitCallback {
    final WalletFacade.WalletServiceImpl holder;
    final Activity activity;
    final int requestCode;

    WalletInitOpenCallback(WalletFacade.WalletServiceImpl _holder, Activity _activity, int _requestCode) {
        holder = _holder;
        activity = _activity;
        requestCode = _requestCode;
    }

    @Override
    public void onResult(boolean ok, String data, String message) {
        // A null activity skips the call. The init result values are not passed on.
        if (activity != null) {
            TFWallet.openDepositForResult(activity, requestCode);
        }
    }
}
