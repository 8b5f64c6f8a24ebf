/*
 * Runs after TFWallet init for the main action: it hides the progress indicator, then finishes on
 * failure or opens WalletMainFragment for result with request code 1003.
 */
package tf56.wallet.ui;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.fragment.WalletMainFragment;

class MainStartCallback implements TFWallet.WalletResultListener {
	
	final WalletMainActivity activity;
	
	MainStartCallback(WalletMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onWalletResult(boolean success, String code, String message) {
		activity.dismissProgress();
		if (!success) {
			activity.finish();
			return;
		}
		WalletMainActivity.startForResultFromActivity(activity,
				WalletMainFragment.class, null, 1003);
	}
}
