/*
 * Forwards any click on its view to BankCardBindFragment.onBackPressed, so the click behaves like
 * the fragment's own back handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BankCardBackListener implements View.OnClickListener {
    private final BankCardBindFragment fragment;

    BankCardBackListener(BankCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
