/*
 * Handles choices from a ListDialog of phone entries for a BaseActivity. Picking an item dials the
 * number held in the item's value; dismissing or cancelling the dialog does nothing.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.view.ListDialog;
import com.bradeno.view.item.TabItem;

class CallPhoneListener implements ListDialog.ListDialogCallback {
   final BaseActivity activity;

   CallPhoneListener(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismissed() {
   }

   @Override
   public void onCancelled() {
   }

   @Override
   public void onItemClicked(int position, TabItem item) {
      BradenoCommUtil.callPhone(this.activity, item.getValue());
   }
}
