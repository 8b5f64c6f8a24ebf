package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * Left top-bar area of the address page. It goes back without setting any result.
 */
class TopBarLeftClickListener implements View.OnClickListener {
    final AddressSelectFragment fragment;

    TopBarLeftClickListener(AddressSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackPressed();
    }
}
