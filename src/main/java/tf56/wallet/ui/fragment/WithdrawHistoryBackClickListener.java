/*
 * Click listener for the withdraw history top bar's left area; it forwards each click to the
 * fragment's onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class WithdrawHistoryBackClickListener implements View.OnClickListener {

    final WithdrawHistoryFragment fragment;

    WithdrawHistoryBackClickListener(WithdrawHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackPressed();
    }

}
