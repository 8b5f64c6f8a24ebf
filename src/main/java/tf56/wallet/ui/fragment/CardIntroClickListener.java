/*
 * Opens the card introduction web page from the management top bar, using the test address in
 * debug mode and the production address otherwise.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.WalletMainActivity;

class CardIntroClickListener implements View.OnClickListener {
    final BankCardManageFragment fragment;

    CardIntroClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://cashtest.payhost.example/cashBillSite/view/h5cashier/pay_cardIntruduce.html");
        if (!TFWallet.getInstance().getSetting().isDebug())
            bundle.putString("url", "http://cash.payhost.example/cashBillSite/view/h5cashier/pay_cardIntruduce.html");
        // Started without a request code, so returning from this page does not reload the card
        // list.
        WalletMainActivity.startFromFragment(fragment, CashierInstructionsFragment.class, bundle);
    }
}
