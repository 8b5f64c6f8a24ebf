/*
 * Follow-up run after wallet initialization. It starts a payment from the captured activity with
 * the stored account, session key and auth type.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitLoginCallback implements IWalletService.WalletInitCallback {
    final WalletFacade.WalletServiceImpl holder;
    final Activity activity;
    final String account;
    final String sessionKey;
    final int authType;

    WalletInitLoginCallback(WalletFacade.WalletServiceImpl _holder, Activity _activity, String _account, String _sessionKey, int _authType) {
        holder = _holder;
        activity = _activity;
        account = _account;
        sessionKey = _sessionKey;
        authType = _authType;
    }

    @Override
    public void onResult(boolean ok, String data, String message) {
        // The ok flag is not consulted here; only a null activity skips the call. data and message
        // are not passed on.
        if (activity != null) {
            TFWallet.startPayForResult(activity, account, sessionKey, authType);
        }
    }
}
