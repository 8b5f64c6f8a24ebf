/*
 * Top bar back click for PaymentAccountFragment. It delegates to onBackPressed, which finishes the
 * activity without a transition animation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class TopBarBackListener implements View.OnClickListener {
    private final PaymentAccountFragment owner;

    TopBarBackListener(PaymentAccountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }

}
