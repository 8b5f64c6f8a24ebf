/*
 * Sends a tap on the security settings top-bar left area to NoTradePwdFragment.onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class NoTradePwdBackClickListener implements View.OnClickListener {
    final NoTradePwdFragment owner;

    NoTradePwdBackClickListener(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

}
