/*
 * Declares wallet operations driven from an activity: an asynchronous init that reports success, a
 * code and a message, plus screens that report back through activity results under the caller's
 * request code.
 */
package com.bradeno.interf;

import android.app.Activity;

public interface IWalletService {
	public static interface WalletInitCallback {
		public void onResult(boolean success, String code, String message);
	}
	
	public void initWallet(Activity activity, WalletInitCallback callback);
	
	public void startWallet(Activity activity);
	
	public void showDepositeForResult(Activity activity, int requestCode);
	
	public void payOrderForResult(Activity activity, String orderNO, String amount, int requestCode);
	
	public void showTradpwdInputForResult(Activity activity, int requestCode);
}
