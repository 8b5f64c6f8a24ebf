/*
 * Click listener holding the main fragment; its onClick is empty, so clicks have no effect.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class WalletMainNoOpClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    WalletMainNoOpClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }

}
