package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import tf56.wallet.ui.WalletMainActivity;

/**
 * This is the empty-view button. It passes requestCodeBind, so a RESULT_OK return reloads the
 * list.
 */
class SelectBindClickListener implements View.OnClickListener {
    final BankCardSelectFragment fragment;

    SelectBindClickListener(BankCardSelectFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        WalletMainActivity.startForResultFromFragment(fragment, BankCardBindFragment.class, new Bundle(), fragment.requestCodeBind);
    }
}
