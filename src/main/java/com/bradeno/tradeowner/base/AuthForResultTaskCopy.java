/*
 * Acts on an auth response for an AuthForResultCallbackCopy on the UI thread. If it succeeded, the
 * callback's intent is started for a result with the callback's request code; otherwise errorMsg
 * and the response go to AuthErrorHandler.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthForResultTaskCopy implements Runnable {
   final AuthForResultCallbackCopy callback;
   final AuthReponse response;

   AuthForResultTaskCopy(AuthForResultCallbackCopy callback, AuthReponse response) {
      this.callback = callback;
      this.response = response;
   }

   @Override
   public void run() {
      // Closed before branching, so neither outcome leaves the progress dialog open.
      this.callback.activity.dismissProgressDialog();
      if(this.response.isSuccess()) {
         this.callback.activity.startActivityForResult(this.callback.intent, this.callback.requestCode);
      } else {
         AuthErrorHandler.handleError(this.callback.activity, this.callback.errorMsg, this.response);
      }

   }
}
