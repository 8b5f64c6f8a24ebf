/*
 * Pay-result listener held by a JumpWalletActivity; it only tests whether a result failed with the
 * message "cancel".
 */
package com.bradeno.tradeowner.base;

import tf56.wallet.api.TFWallet;

class WalletCancelCallback implements TFWallet.PayResultListener {
   final JumpWalletActivity activity;

   WalletCancelCallback(JumpWalletActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPayResult(boolean success, String message, String extra) {
      if(!success && message.equals("cancel")) {
         ;
      }

   }
}
