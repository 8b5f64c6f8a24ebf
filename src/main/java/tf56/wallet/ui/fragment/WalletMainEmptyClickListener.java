/*
 * Click listener tied to the main fragment whose onClick does nothing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class WalletMainEmptyClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    WalletMainEmptyClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // do nothing
    }

}
