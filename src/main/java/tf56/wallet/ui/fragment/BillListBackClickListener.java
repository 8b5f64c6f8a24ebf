/*
 * Forwards a click on the bill list's left top-bar area to BillListFragment.onBackPressed, holding
 * only the fragment reference.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BillListBackClickListener implements View.OnClickListener {
    final BillListFragment fragment;

    BillListBackClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
