/*
 * Click listener that opens SetTradePwdFragment through WalletMainActivity.startFromFragment from
 * the main fragment.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class OpenRecordClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    OpenRecordClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The bundle stays empty, so the opened page receives no extra arguments.
        Bundle b = new Bundle();
        WalletMainActivity.startFromFragment(fragment, SetTradePwdFragment.class, b);
    }

}
