/*
 * Sends a tap on the result page's confirm area to PayResultFragment.onBackPressed, so leaving
 * follows the fragment's back handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 支付结果点击事件
 */
class PayResultBackClickListener implements View.OnClickListener {

    private final PayResultFragment fragment;

    PayResultBackClickListener(PayResultFragment payResultFragment) {

        this.fragment = payResultFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
