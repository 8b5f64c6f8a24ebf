/*
 * Click handler for the management screen's top-bar left area; a tap runs the fragment's
 * back-press handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BankCardManageFragment fragment;

    BackClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
