/*
 * Sends a user who has no trading password to SetTradePwdFragment and closes the current activity
 * without animation.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class StartPwdSetClickListener implements View.OnClickListener {
    final PwdCheckCallback parent;

    StartPwdSetClickListener(PwdCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Started before finish because the launch goes through the fragment's activity.
        WalletMainActivity.startFromFragment(parent.fragment, SetTradePwdFragment.class, new Bundle());
        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0, 0);
    }
}
