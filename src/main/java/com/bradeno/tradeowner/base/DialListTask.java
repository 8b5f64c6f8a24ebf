/*
 * Runs on the UI thread after an auth check. It closes the progress dialog, then shows the dial
 * dialog with the callback's item list if auth succeeded, or a toast with the response's message
 * if it failed.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.authlib.reponse.AuthReponse;

class DialListTask implements Runnable {
   final DialListAuthCallback callback;
   final AuthReponse response;

   DialListTask(DialListAuthCallback callback, AuthReponse response) {
      this.callback = callback;
      this.response = response;
   }

   @Override
   public void run() {
      this.callback.activity.dismissProgressDialog();
      if(this.response.isSuccess()) {
         this.callback.activity.showDialDialog(this.callback.items);
      } else {
         this.callback.activity.showToast(this.response.getMsg());
      }

   }
}
