/*
 * Receives an auth result and posts a DialListTask to the activity's UI thread, carrying the phone
 * item list so the dial dialog appears only after auth succeeds.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

import java.util.List;

class DialListAuthCallback implements AuthCallback {
   final BaseActivity activity;
   final List items;

   DialListAuthCallback(BaseActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void onData(int code, AuthReponse response) {
      this.activity.runOnUiThread(new DialListTask(this, response));
   }
}
