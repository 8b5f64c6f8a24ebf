/*
 * Click handler that only dismisses the BaseWebViewActivity's dialog, whichever view was clicked.
 */
package com.bradeno.tradeowner.base;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final BaseWebViewActivity activity;

   DismissDialogClickListener(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
   }
}
