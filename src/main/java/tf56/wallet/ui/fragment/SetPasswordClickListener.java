/*
 * Confirm handler for the missing-password dialog: it opens SetTradePwdFragment through
 * WalletMainActivity and finishes the deposit activity.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

/**
* 设置密码按钮
*/
class SetPasswordClickListener implements View.OnClickListener {
    final Deposite1ActionListener owner;

    SetPasswordClickListener(Deposite1ActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WalletMainActivity.startFromFragment(owner.fragment, SetTradePwdFragment.class, new Bundle());
        // Zero animations are set around finish, so the switch shows no transition.
        owner.fragment.getActivity().overridePendingTransition(0, 0);
        owner.fragment.getActivity().finish();
        owner.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
