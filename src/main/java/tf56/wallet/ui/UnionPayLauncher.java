/*
 * Runnable that WalletMainActivity.launchUnionPay posts to start the UnionPay PayActivity for one
 * trade number.
 */
package tf56.wallet.ui;

import com.unionpay.uppay.PayActivity;

import tf56.wallet.api.TFWallet;

class 				UnionPayLauncher implements Runnable {

	final String				tradeNumber;
	final WalletMainActivity	activity;
	final WalletMainActivity.ResultCallback		resultCallback;
	
	UnionPayLauncher(WalletMainActivity activity, WalletMainActivity.ResultCallback callback, String tradeNumber) {

		this.activity = activity;
		this.resultCallback = callback;
		this.tradeNumber = tradeNumber;
	}

	@Override
	public void run() {
		// Installed at run time, not at construction, so results reach this callback only after
		// the launch; a later launch replaces it.
		activity.resultCallback = resultCallback;
		com.unionpay.a_2.a(activity, PayActivity.class, null, null,
				tradeNumber, TFWallet.emptyText);
	}

}
