/*
 * Handles the confirm button of the missing-password dialog by opening SetTradePwdFragment for
 * result with the fragment's setPwdRequestCode.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class SetPwdClickListener implements View.OnClickListener {
    final NoTradePwdActionListener actionOwner;

    SetPwdClickListener(NoTradePwdActionListener owner) {
        this.actionOwner = owner;
    }

    @Override
    public void onClick(View v) {
        // The fragment is reached through the action listener that built the dialog.
        WalletMainActivity.startForResultFromFragment(actionOwner.owner
                , SetTradePwdFragment.class
                , new Bundle()
                , actionOwner.owner.setPwdRequestCode);
    }

}
