/*
 * Sends a tap on the password page's top-bar left area to TradPwdInputFragment.onBackPressed,
 * which finishes the activity with no transition.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final TradPwdInputFragment owner;

    BackPressListener(TradPwdInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

}
