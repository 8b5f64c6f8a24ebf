package com.bradeno.tradeowner.base;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;

/**
 * Acts on an auth response. On success it opens params.intent and finishes the activity only when
 * finishAfter is set.
 */
class AuthJumpRunnable implements Runnable {
   final AuthStartCallback params;
   final AuthReponse response;

   AuthJumpRunnable(AuthStartCallback callback, AuthReponse response) {
      this.params = callback;
      this.response = response;
   }

   @Override
   public void run() {
      // The dialog is dismissed first, so it closes on both outcomes.
      this.params.activity.dismissProgressDialog();
      if(this.response.isSuccess()) {
         this.params.activity.startActivity(this.params.intent);
         if(this.params.finish) {
            this.params.activity.finish();
         }
      } else {
         AuthErrorHandler.handleError(this.params.activity, this.params.id, this.response);
      }

   }
}
