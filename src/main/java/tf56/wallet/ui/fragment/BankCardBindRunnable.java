/*
 * Opens another BankCardBindFragment for result, passing the fragment's card number and, when one
 * exists, its bank query result under the fragment's own keys.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.ui.WalletMainActivity;

class BankCardBindRunnable implements Runnable {
    final BankCardBindFragment fragment;

    BankCardBindRunnable(BankCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Bundle params = new Bundle();
        params.putString(this.fragment.cardNumberKey, this.fragment.cardNumber);
        // The bank query is optional; when it is null it is left out of the bundle.
        if (this.fragment.bankQuery != null) {
            params.putSerializable(this.fragment.bankQueryKey, this.fragment.bankQuery);
        }
        // The new page receives PageType_two under TAG_PageType, and its result comes back to this
        // fragment with request code 4098.
        params.putSerializable("TAG_PageType", BankCardBindFragment.PageType.PageType_two);
        WalletMainActivity.startForResultFromFragment(this.fragment, BankCardBindFragment.class, params, 4098);
    }

}
