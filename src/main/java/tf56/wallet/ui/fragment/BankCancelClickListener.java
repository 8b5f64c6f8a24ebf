/*
 * Forwards a click on the bank picker's left top-bar area to BankSelectFragment.onBackPressed,
 * without setting any activity result.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BankCancelClickListener implements View.OnClickListener {
    final BankSelectFragment fragment;

    BankCancelClickListener(BankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
