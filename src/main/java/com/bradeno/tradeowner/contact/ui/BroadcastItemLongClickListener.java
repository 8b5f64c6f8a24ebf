/*
 * On a long press, passes the pressed item's msgType to the broadcast screen's showDeleteDialog.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradeowner.contact.entity.ChatMessage;

class BroadcastItemLongClickListener implements AdapterView.OnItemLongClickListener {
   final TfMessageBrocastActivity activity;

   BroadcastItemLongClickListener(TfMessageBrocastActivity activity) {
      this.activity = activity;
   }

   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      this.activity.showDeleteDialog(((ChatMessage)parent.getAdapter().getItem(position)).getMsgType());
      // Returning true consumes the long press, so no item click follows it.
      return true;
   }
}
