/*
 * Receives the chat permission check for a contact and moves the result onto the UI thread as a
 * ChatAuthRunnable, which reads the activity and contact back through this object.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.contact.entity.ContactItem;

class ChatAuthCallback implements AuthCallback {
   final BradenoCommActivity activity;
   final ContactItem contact;

   ChatAuthCallback(BradenoCommActivity activity, ContactItem contact) {
      this.activity = activity;
      this.contact = contact;
   }

   public void onData(int code, AuthReponse response) {
      this.activity.runOnUiThread(new ChatAuthRunnable(this, response));
   }
}
