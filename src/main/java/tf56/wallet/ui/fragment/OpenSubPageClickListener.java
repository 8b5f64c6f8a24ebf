/*
 * Opens BillHistoryFragment with empty arguments when the history button is clicked. It is started
 * for a result with refreshWhat (4097) as the request code.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

class OpenSubPageClickListener implements View.OnClickListener {
    final BillListFragment fragment;

    OpenSubPageClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        WalletMainActivity.startForResultFromFragment(this.fragment, BillHistoryFragment.class, new Bundle(), this.fragment.refreshWhat.intValue());
    }
}
