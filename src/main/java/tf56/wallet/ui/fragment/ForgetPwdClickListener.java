/*
 * Opens the forgot-password flow from the wrong-password dialog; request code 1001 identifies this
 * launch when its result comes back.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class ForgetPwdClickListener implements View.OnClickListener {
    final PwdCheckCallback parent;

    ForgetPwdClickListener(PwdCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // 找回交易密码。
        WalletMainActivity.startForResultFromFragment(parent.fragment, PasswdForgotFragment.class,
                new Bundle(), 1001);
    }
}
