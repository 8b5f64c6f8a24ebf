/*
 * Sets WalletFacade.cancelled when openWallet's loading dialog is cancelled, which stops
 * PayResultListener opening the wallet.
 */
package com.bradeno.tradeowner.common.api;

import com.bradeno.view.LoadingDialog;

final class DialogCancelCallback implements LoadingDialog.CancelCallback {

    @Override
    public void onCancelled() {
        WalletFacade.cancelled.set(true);
    }
}
