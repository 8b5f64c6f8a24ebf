/*
 * Click listener that calls the main fragment's openWalletPage on every click, with no checks of
 * its own.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class WalletMainRefreshClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    WalletMainRefreshClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWalletPage();
    }

}
