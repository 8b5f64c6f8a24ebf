/*
 * Sends a tap on the forgot-password entry to NoTradePwdFragment.openForgotPwd, which opens the
 * reset page for result.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class ForgotPwdClickListener implements View.OnClickListener {
    final NoTradePwdFragment owner;

    ForgotPwdClickListener(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openForgotPwd();
    }

}
