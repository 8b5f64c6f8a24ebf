/*
 * Sends a tap on the modify-password entry to NoTradePwdFragment.openModifyPwd, which opens the
 * change page for result.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class ModifyPwdClickListener implements View.OnClickListener {
    final NoTradePwdFragment owner;

    ModifyPwdClickListener(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openModifyPwd();
    }

}
