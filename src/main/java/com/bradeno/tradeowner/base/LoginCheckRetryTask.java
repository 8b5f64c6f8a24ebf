/*
 * Runnable that calls TFPartyApi.initParty with the web view activity each time it runs.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.common.api.TFPartyApi;

class LoginCheckRetryTask implements Runnable {
   final BaseWebViewActivity activity;

   LoginCheckRetryTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      TFPartyApi.initParty(this.activity);
   }
}
