/*
 * Receives HTTP results for the communication screen; onData only looks at request code 8201
 * bodies wrapped as jsonp(...), and onFailed does nothing.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class JsonpResponseCallback implements OkHttpAsyncCallback {
   final BradenoCommActivity activity;

   JsonpResponseCallback(BradenoCommActivity activity) {
      this.activity = activity;
   }

   public void onData(int code, String body) {
      if(code == 8201 && body.startsWith("jsonp(")) {
         // Index 6 is the length of "jsonp(", and length() - 1 drops the closing parenthesis.
         body.substring(6, body.length() - 1);
      }

   }

   public void onFailed(int code, Exception error) {
   }
}
