/*
 * Click listener that forwards every click to the coupon list host's onBackPressed, so it can
 * serve as a back button.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class CouponListBackClickListener implements View.OnClickListener {

    final CouponListFragment host;

    CouponListBackClickListener(CouponListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onBackPressed();
    }


}
