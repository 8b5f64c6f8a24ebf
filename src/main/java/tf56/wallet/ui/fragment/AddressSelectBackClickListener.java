/*
 * Forwards a click to the given AddressSelectFragment's onBackPressed, and holds nothing but that
 * fragment reference.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class AddressSelectBackClickListener implements View.OnClickListener {
    final AddressSelectFragment fragment;

    AddressSelectBackClickListener(AddressSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.onBackPressed();
    }
}
