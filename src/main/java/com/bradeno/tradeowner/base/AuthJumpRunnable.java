package com.bradeno.tradeowner.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

/**
 * Acts on an auth response. On success it opens callback.intent and finishes the activity only when
 * finishAfter is set.
 */
class AuthJumpRunnable implements Runnable {
   final AuthStartCallback callback;
   final AuthReponse response;

   AuthJumpRunnable(AuthStartCallback callback, AuthReponse response) {
      this.callback = callback;
      this.response = response;
   }

   @Override
   public void run() {
      // The dialog is dismissed first, so it closes on both outcomes.
      this.callback.activity.dismissProgressDialog();
      if(this.response.isSuccess()) {
         this.callback.activity.startActivity(this.callback.intent);
         if(this.callback.finish) {
            this.callback.activity.finish();
         }
      } else {
         AuthErrorHandler.handleError(this.callback.activity, this.callback.id, this.response);
      }

   }
}
