package com.bradeno.tradeowner.common.api;

import com.bradeno.interf.IWalletService;

import tf56.wallet.api.TFWallet;

class WalletInitFinishCallback implements IWalletService.WalletInitCallback {
    final WalletFacade.WalletServiceImpl holder;

    WalletInitFinishCallback(WalletFacade.WalletServiceImpl _holder) {
        holder = _holder;
    }

    /**
     * Opens the wallet main screen only when initialization succeeded. data and message are
     * ignored.
     */
    @Override
    public void onResult(boolean ok, String data, String message) {
        if (ok) {
            TFWallet.openWalletMain();
        }
    }
}
