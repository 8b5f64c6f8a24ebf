/*
 * Same steps as WalletMainCloseClickListener: tell the optional wallet listener about the exit,
 * then finish the fragment's activity.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.TFWallet;

class WalletMainExitClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    WalletMainExitClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The exit notice goes out before the activity is finished.
        if(TFWallet.walletListener != null) {
            TFWallet.walletListener.onExit();
        }

        fragment.getActivity().finish();
    }


}
