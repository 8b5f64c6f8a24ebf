/*
 * Sends a click to PayFragment.onBackPressed, so this view follows the fragment's own back
 * handling.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 返回点击事件
 */
class PayBackClickListener implements View.OnClickListener {

    private final PayFragment fragment;

    PayBackClickListener(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPressed();
    }
}
