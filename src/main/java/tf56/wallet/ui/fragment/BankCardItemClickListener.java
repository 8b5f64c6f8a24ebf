/*
 * Handles a tap on a card row in the management list by mapping the tapped position to a card and
 * opening a web page about it, with the bank name and card identifier in the query string.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.WalletMainActivity;

class BankCardItemClickListener implements BankCardAdapter.OnBankCardSelectListener {
    final BankCardManageFragment fragment;
    BankCardItemClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onBankCardSelected(int position) {
        // List positions count header rows, so subtracting the header count gives the adapter
        // index; with one header, a tap on row 3 selects item 2.
        position = position - fragment.listView.getHeaderViewsCount();
        if (position < 0 || position > fragment.adapter.getCount()) return;
        BankCardEntity entity = (BankCardEntity) fragment.adapter.getItem(position);

        Bundle bundle = new Bundle();
        String url = String.format("https://mywallettest.payhost.example/h5/html/pay_checkInfo.html?bankname=%s&bankcarduuid=%s",
                entity.getBankName(), entity.getBankCardUUid());
        bundle.putString("url", url);
        bundle.putBoolean("needAuthToken", true);
        // Outside debug mode the test host prefix is replaced with the production one, overwriting
        // the url stored above.
        if (!TFWallet.getInstance().getSetting().isDebug())
            bundle.putString("url", url.replace("mywallettest", "mywallet"));
        // Started with the add-card request code, so on return the fragment reloads the card list
        // whatever the result.
        WalletMainActivity.startForResultFromFragment(fragment, CashierInstructionsFragment.class, bundle, fragment.requestCodeAddCard);
    }
}
