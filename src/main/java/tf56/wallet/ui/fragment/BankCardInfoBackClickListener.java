/*
 * Sends a click to the owning fragment's onBackPressed; setTopBar attaches this listener to the
 * top bar's left area.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class BankCardInfoBackClickListener implements View.OnClickListener {

	final BankCardInfoFragment fragment;

	BankCardInfoBackClickListener(BankCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onBackPressed();
	}
}
