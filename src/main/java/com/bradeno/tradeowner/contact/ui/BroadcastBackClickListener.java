/*
 * A click on the attached view calls shareBroadcast on the broadcast detail activity; nothing here
 * navigates back.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class BroadcastBackClickListener implements View.OnClickListener {
   final BroadcastDetailActivity activity;

   BroadcastBackClickListener(BroadcastDetailActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.shareBroadcast();
   }
}
