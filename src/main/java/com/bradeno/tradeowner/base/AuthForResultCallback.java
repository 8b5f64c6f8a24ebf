/*
 * Receives an auth result, possibly off the UI thread, and runs an AuthForResultTask on the
 * activity's UI thread. That task starts the stored intent for a result on success, or reports
 * errorMsg on failure.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;

class AuthForResultCallback implements AuthCallback {
   final BaseActivity activity;
   final Intent intent;
   final int requestCode;
   final String errorMsg;

   AuthForResultCallback(BaseActivity activity, Intent intent, int requestCode, String errorMsg) {
      this.activity = activity;
      this.intent = intent;
      this.requestCode = requestCode;
      this.errorMsg = errorMsg;
   }

   @Override
   public void onData(int code, AuthReponse response) {
      // The result code isn't passed on, so the task decides by the response alone.
      this.activity.runOnUiThread(new AuthForResultTask(this, response));
   }
}
