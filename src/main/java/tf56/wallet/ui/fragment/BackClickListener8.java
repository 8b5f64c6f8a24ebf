package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * Sends the top bar's left-area tap to the fragment's back handling.
 */
class BackClickListener8 implements View.OnClickListener {

	final BankCardInfoFragment fragment;

	BackClickListener8(BankCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onBackPressed();
	}
}
