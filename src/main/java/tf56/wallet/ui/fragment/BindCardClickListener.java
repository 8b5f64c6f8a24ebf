/*
 * Click handler for the management screen's bind button, which asks the fragment to open the bind
 * page.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BindCardClickListener implements View.OnClickListener {
    final BankCardManageFragment fragment;
    BindCardClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.openBindCard();
    }

}
