/*
 * Sends a back-key press to the web view itself rather than to the activity.
 */
package com.bradeno.tradeowner.base;

import android.view.KeyEvent;

class SendBackKeyTask implements Runnable {
   final BaseWebViewActivity activity;

   SendBackKeyTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // KeyEvent(0, 4) is an ACTION_DOWN event for KEYCODE_BACK.
      this.activity.webView.dispatchKeyEvent(new KeyEvent(0, 4));
   }
}
