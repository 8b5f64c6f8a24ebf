/*
 * Click handler that forwards a tap to the card-management fragment, which then opens the add-card
 * web page.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class AddCardClickListener implements View.OnClickListener {
    final BankCardManageFragment fragment;
    AddCardClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.openAddCardPage();
    }
}
