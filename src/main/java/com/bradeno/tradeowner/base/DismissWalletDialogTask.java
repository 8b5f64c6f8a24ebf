/*
 * Closes the wallet processing dialog, reaching the activity through the WalletLoginCallback's
 * task; WalletLoginCallback runs it on the UI thread.
 */
package com.bradeno.tradeowner.base;

class DismissWalletDialogTask implements Runnable {
   final WalletLoginCallback callback;

   DismissWalletDialogTask(WalletLoginCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.task.activity.processDlgAction.dismiss();
   }
}
