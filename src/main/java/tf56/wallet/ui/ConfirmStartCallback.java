/*
 * Runs after TFWallet init for the password-input action: it hides the progress indicator, then
 * finishes the activity on failure or opens the trade-password input page on success.
 */
package tf56.wallet.ui;

import android.os.Bundle;

import tf56.wallet.api.TFWallet;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.ui.fragment.TradPwdInputFragment;

class ConfirmStartCallback implements TFWallet.WalletResultListener {
	
	final WalletMainActivity activity;
	
	ConfirmStartCallback(WalletMainActivity activity)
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
		// WalletMainActivity.onActivityResult forwards a result with request code TYPE_4098 to its
		// caller and finishes.
		TradPwdInputFragment.openFromContext(
				activity, "确定",new Bundle(),
				WalletConstants.TYPE_4098);
	}
}
