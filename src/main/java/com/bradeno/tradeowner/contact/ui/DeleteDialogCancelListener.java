/*
 * Dismisses the wallet screen's delete dialog when it is cancelled, for example by a touch outside
 * it.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.DialogInterface;

class DeleteDialogCancelListener implements DialogInterface.OnCancelListener {
   final WalletMessageDeleteDialogListener parent;

   DeleteDialogCancelListener(WalletMessageDeleteDialogListener parent) {
      this.parent = parent;
   }

   public void onCancel(DialogInterface dialog) {
      this.parent.activity.dialog.dismiss();
   }
}
