/*
 * Shows the activity's processDlgAction dialog with the text "处理中..." ("processing"). Cancelling
 * it sets isWalletCanceled through WalletCancelListener.
 */
package com.bradeno.tradeowner.base;

class WalletProcessingTask implements Runnable {
   final BaseWebViewActivity activity;

   WalletProcessingTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.processDlgAction.show(this.activity, "处理中...", new WalletCancelListener(this));
   }
}
