/*
 * Shows the activity's processDlgAction dialog with the given message. If the user cancels it,
 * GoBackOnCancel steps the web view back one page.
 */
package com.bradeno.tradeowner.base;

class ProcessDialogTask implements Runnable {
   final BaseWebViewActivity activity;
   final String message;

   ProcessDialogTask(BaseWebViewActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public void run() {
      this.activity.processDlgAction.show(this.activity, this.message, new GoBackOnCancel(this));
   }
}
