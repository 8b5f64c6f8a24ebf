/*
 * Acts on the chat permission result on the UI thread. Both paths first dismiss the progress
 * dialog; success opens ChatActivity with the contact's code as conversationId, and failure shows
 * the error for RightCode.SQUARE_LIAOTIAN.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;

import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.tfmessage.ui.ChatActivity;

class ChatAuthRunnable implements Runnable {
   final ChatAuthCallback callback;
   final AuthReponse response;

   ChatAuthRunnable(ChatAuthCallback callback, AuthReponse response) {
      this.callback = callback;
      this.response = response;
   }

   public void run() {
      if(this.response.isSuccess()) {
         this.callback.activity.dismissProgressDialog();
         Intent intent = new Intent(this.callback.activity, ChatActivity.class);
         intent.putExtra("conversationId", this.callback.contact.getCode());
         this.callback.activity.startActivity(intent);
      } else {
         this.callback.activity.dismissProgressDialog();
         AuthErrorHandler.showError(this.callback.activity, RightCode.SQUARE_LIAOTIAN, this.response);
      }
   }
}
