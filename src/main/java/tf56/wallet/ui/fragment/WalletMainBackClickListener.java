/*
 * Forwards each click to WalletMainFragment.onBackPressed, holding that fragment for as long as
 * the listener lives.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 点击返回按钮响应事件
 *
 */
class WalletMainBackClickListener implements View.OnClickListener {

    final WalletMainFragment fragment;

    WalletMainBackClickListener(WalletMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackPressed();
    }

}
