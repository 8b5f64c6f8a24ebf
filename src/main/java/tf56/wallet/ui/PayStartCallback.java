/*
 * Continues the pay action after TFWallet init by opening the pay page for result with request
 * code 1001 and the activity's walletListener.
 */
package tf56.wallet.ui;

import android.os.Bundle;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.fragment.PayFragment;

class PayStartCallback implements TFWallet.WalletResultListener {
	
	final WalletMainActivity activity;
	
	PayStartCallback(WalletMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onWalletResult(boolean success, String code, String message) {
		activity.dismissProgress();
		// Both business numbers come from the intent that started the activity, not from the init
		// result.
		String businessnumber = activity
				.getIntent().getStringExtra("businessnumber");
		String businessrecordnumber = activity
				.getIntent().getStringExtra(
						"businessrecordnumber");
		// A missing extra counts as failure, so the activity finishes instead of opening a payment
		// without its identifiers.
		if (success && businessnumber != null
				&& businessrecordnumber != null) {
			Bundle bd = new Bundle();
			bd.putString("TAG_BusinessNumber",
					businessnumber);
			bd.putString(
					"TAG_BusinessRecordNumber",
					businessrecordnumber);

			PayFragment.launch(
					activity,
					bd,
					1001,
					activity.walletListener);
		} else {
			activity.finish();
		}
	}
}
