/*
 * Sends clicks on its view to SetTradePwdFragment.onBackPressed, so the view behaves like the
 * fragment's back handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class SetTradePwdBackClickListener implements View.OnClickListener {
    private final SetTradePwdFragment owner;

    SetTradePwdBackClickListener(SetTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

}
