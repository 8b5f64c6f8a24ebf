/*
 * Handles the wallet init result. It closes the processing dialog on the UI thread, then shows the
 * wallet confirm dialog unless the user has already cancelled the processing dialog.
 */
package com.bradeno.tradeowner.base;

import tf56.wallet.api.TFWallet;

class WalletLoginCallback implements TFWallet.WalletResultListener {
   final WalletLoginTask task;

   WalletLoginCallback(WalletLoginTask task) {
      this.task = task;
   }

   @Override
   public void onWalletResult(boolean success, String message, String extra) {
      this.task.activity.runOnUiThread(new DismissWalletDialogTask(this));
      if(!this.task.activity.isWalletCanceled.get()) {
         // This is called on whichever thread delivered the result, not through runOnUiThread.
         TFWallet.showConfirmDialog(this.task.activity);
      }

   }
}
