/*
 * Opens the bind-card page from the management screen's empty view; it uses the bind request code,
 * so an OK result reloads the list.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class BindButtonClickListener implements View.OnClickListener {
    final BankCardManageFragment fragment;
    BindButtonClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        WalletMainActivity.startForResultFromFragment(fragment, BankCardBindFragment.class, new Bundle(), fragment.requestCodeBind);
    }
}
