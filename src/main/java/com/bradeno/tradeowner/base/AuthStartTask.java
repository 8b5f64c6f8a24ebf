/*
 * Acts on an OrderAuthStartCallback's auth response on the UI thread. The progress dialog is
 * closed first; success then starts the stored intent with plain startActivity and no request
 * code, and failure passes errorMsg and the response to AuthErrorHandler.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

class AuthStartTask implements Runnable {
   final OrderAuthStartCallback callback;
   final AuthReponse response;

   AuthStartTask(OrderAuthStartCallback callback, AuthReponse response) {
      this.callback = callback;
      this.response = response;
   }

   @Override
   public void run() {
      this.callback.activity.dismissProgressDialog();
      if(this.response.isSuccess()) {
         this.callback.activity.startActivity(this.callback.intent);
      } else {
         AuthErrorHandler.handleError(this.callback.activity, this.callback.errorMsg, this.response);
      }

   }
}
