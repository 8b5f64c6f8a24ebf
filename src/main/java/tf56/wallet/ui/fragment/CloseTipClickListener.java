/*
 * Hides the fragment's tip layout with View.GONE, which also frees the space it took in the
 * layout.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.AppResources;

class CloseTipClickListener implements View.OnClickListener {

	final BankCardInfoFragment fragment;
	CloseTipClickListener(BankCardInfoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.getView().findViewById(AppResources.IdRes.tip_layout).setVisibility(View.GONE);
	}

}
