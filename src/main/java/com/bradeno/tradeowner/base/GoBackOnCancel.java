/*
 * Cancel callback for the dialog that ProcessDialogTask shows: cancelling steps the activity's web
 * view back one page, but only if the web view exists and has history.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.view.LoadingDialog;

class GoBackOnCancel implements LoadingDialog.CancelCallback {
   final ProcessDialogTask task;

   GoBackOnCancel(ProcessDialogTask task) {
      this.task = task;
   }

   @Override
   public void onCancelled() {
      if(this.task.activity.webView != null && this.task.activity.webView.canGoBack()) {
         this.task.activity.webView.goBack();
      }

   }
}
