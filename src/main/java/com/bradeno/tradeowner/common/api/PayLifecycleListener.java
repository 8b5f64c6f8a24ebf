/*
 * Calls WalletFacade.initPlugin with PayResultListener's activity both when the wallet is entered
 * and when it exits; a null activity makes both calls no-ops.
 */
package com.bradeno.tradeowner.common.api;

import tf56.wallet.api.TFWallet;

class PayLifecycleListener implements TFWallet.WalletListener {
    final PayResultListener listener;

    PayLifecycleListener(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEnter() {
        WalletFacade.initPlugin(listener.activity);
    }

    @Override
    public void onExit() {
        WalletFacade.initPlugin(listener.activity);
    }
}
