/*
 * Click listener that tells the registered wallet listener about the exit, if one is set, and then
 * finishes the fragment's activity.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.TFWallet;

class WalletMainCloseClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    WalletMainCloseClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The wallet listener is optional; the activity finishes whether or not one is registered.
        if(TFWallet.walletListener != null) {
            TFWallet.walletListener.onExit();
        }

        fragment.getActivity().finish();
    }

}
