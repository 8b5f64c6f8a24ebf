/*
 * Runs after TFWallet init for the deposit action: it hides the progress indicator, then opens
 * Deposite1Fragment for result with request code 1004 on success, or finishes the activity on
 * failure.
 */
package tf56.wallet.ui;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.fragment.Deposite1Fragment;

class DepositStartCallback implements TFWallet.WalletResultListener {
	
	final WalletMainActivity activity;
	
	DepositStartCallback(WalletMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onWalletResult(boolean success, String code, String message) {
		activity.dismissProgress();
		if (success) {
			WalletMainActivity.startForResultFromActivity(activity,
					Deposite1Fragment.class, null, 1004);
		} else {
			activity.finish();
		}
	}
}
