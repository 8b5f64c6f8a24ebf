/*
 * Click handler for a BaseWebViewActivity's dial dialog that closes the dialog, then calls the
 * number stored as the clicked view's tag.
 */
package com.bradeno.tradeowner.base;

import android.view.View;

class DialCallClickListenerCopy implements View.OnClickListener {
   final BaseWebViewActivity activity;

   DialCallClickListenerCopy(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.dialog.dismiss();
      // The tag must be a String; any other type throws ClassCastException.
      String phone = (String)view.getTag();
      this.activity.callPhoneNative(phone);
   }
}
