/*
 * On the refresh action, reloads the assistant's messages into the existing list and hands it to
 * the chat adapter. Other actions, or a null message list, are ignored.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageRefreshReceiver extends BroadcastReceiver {
   final YIAssitantActivity activity;

   MessageRefreshReceiver(YIAssitantActivity activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals(YIAssitantActivity.ACTION_REFRESH_MESSAGES) && this.activity.messages != null) {
         // Clearing and refilling keeps the same list object, so anything already holding it sees
         // the new contents.
         this.activity.messages.clear();
         this.activity.messages.addAll(this.activity.loadMessages());
         this.activity.chatAdapter.setData(this.activity.messages);
      }

   }
}
