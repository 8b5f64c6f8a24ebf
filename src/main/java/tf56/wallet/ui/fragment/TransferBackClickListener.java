/*
 * Back arrow of the transfer page, routed to the fragment's own onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class TransferBackClickListener implements View.OnClickListener {
    final Transfer1Fragment fragment;

    TransferBackClickListener(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
