/*
 * Cancel callback for the wallet processing dialog: cancelling sets the activity's
 * isWalletCanceled flag, which WalletLoginCallback reads before it shows the wallet confirm
 * dialog.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.view.LoadingDialog;

class WalletCancelListener implements LoadingDialog.CancelCallback {
   final WalletProcessingTask task;

   WalletCancelListener(WalletProcessingTask task) {
      this.task = task;
   }

   @Override
   public void onCancelled() {
      this.task.activity.isWalletCanceled.set(true);
   }
}
