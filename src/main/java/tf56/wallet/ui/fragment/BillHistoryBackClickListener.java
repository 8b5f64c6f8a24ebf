/*
 * Forwards a click on the bill-history top bar's left area to the fragment's back handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BillHistoryBackClickListener implements View.OnClickListener {
    final BillHistoryFragment fragment;

    BillHistoryBackClickListener(BillHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackPressed();
    }
}
