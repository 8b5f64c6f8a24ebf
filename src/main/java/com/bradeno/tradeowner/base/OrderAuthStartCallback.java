/*
 * Receives an auth result and runs an AuthStartTask on the activity's UI thread. That task starts
 * the stored intent on success or reports errorMsg on failure.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class OrderAuthStartCallback implements AuthCallback {
   final BaseActivity activity;
   final Intent intent;
   final String errorMsg;

   OrderAuthStartCallback(BaseActivity activity, Intent intent, String errorMsg) {
      this.activity = activity;
      this.intent = intent;
      this.errorMsg = errorMsg;
   }

   @Override
   public void onData(int code, AuthReponse response) {
      // The result code isn't passed on; only the response decides the outcome.
      this.activity.runOnUiThread(new AuthStartTask(this, response));
   }
}
