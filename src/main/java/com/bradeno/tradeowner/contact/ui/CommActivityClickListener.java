/*
 * Opens the contacts screen on click, unless AppUtil.clickFilter returns true, in which case the
 * click is dropped.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class CommActivityClickListener implements View.OnClickListener {
   final BradenoCommActivity activity;

   CommActivityClickListener(BradenoCommActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(!AppUtil.clickFilter()) {
         this.activity.openContacts();
      }

   }
}
