/*
 * Runnable that closes the BaseWebViewActivity's processDlgAction dialog when run.
 */
package com.bradeno.tradeowner.base;

class DismissDialogTask implements Runnable {
   final BaseWebViewActivity activity;

   DismissDialogTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.processDlgAction.dismiss();
   }
}
