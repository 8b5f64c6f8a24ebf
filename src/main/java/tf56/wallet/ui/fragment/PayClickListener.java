/*
 * Click handler that starts PayFragment's balance check; any click on the bound view triggers it.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    private final PayFragment fragment;

    PayClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkBalance();
    }

}
