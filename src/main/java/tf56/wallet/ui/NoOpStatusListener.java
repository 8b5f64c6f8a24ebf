/*
 * Pay-result listener that ignores every result; WalletMainActivity uses it as its default
 * walletListener.
 */
package tf56.wallet.ui;

import tf56.wallet.api.TFWallet;

class NoOpStatusListener implements TFWallet.PayResultListener {

	final WalletMainActivity activity;
	
	NoOpStatusListener(WalletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayResult(boolean success, String code, String message) {

	}

}
