/*
 * Closes the broadcast message screen by finishing its activity when the attached view is clicked.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final TfMessageBrocastActivity activity;

   BackClickListener(TfMessageBrocastActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.finish();
   }
}
