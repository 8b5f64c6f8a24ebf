/*
 * Opens the trade-password input page for result under REQUEST_TRADE_PWD with its confirm button
 * labelled 确定, and NoTradePwdFragment.onActivityResult handles the outcome.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.constants.WalletConstants;

class OpenConfirmRunnable implements Runnable {
    final NoTradePwdFragment owner;

    OpenConfirmRunnable(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TradPwdInputFragment.openFromFragment(owner, "确定", new Bundle(), WalletConstants.REQUEST_TRADE_PWD);
    }

}
