/*
 * Opens a broadcast's detail page when an item in the broadcast list is tapped. The page URL is
 * built from the static HTML base, and the message's fileUrl serves as the broadcast id both in
 * the query and as a separate "bid" extra.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.contact.entity.ChatMessage;

class BroadcastItemClickListener implements AdapterView.OnItemClickListener {
   final TfMessageBrocastActivity activity;

   BroadcastItemClickListener(TfMessageBrocastActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      ChatMessage message = (ChatMessage)parent.getAdapter().getItem(position);
      // Items without a thumbnail URL, or null items, are not opened.
      if(message != null && message.getThumbUrl() != null && !"".equals(message.getThumbUrl())) {
         Intent intent = new Intent(this.activity, BroadcastDetailActivity.class);
         // Example: a fileUrl of 42 gives the static base followed by
         // h5/view/tf_broadcast.html?bid=42.
         StringBuilder url = new StringBuilder(ServerConfig.staticHtmlUrl);
         url.append("h5/view/tf_broadcast.html");
         url.append("?bid=");
         url.append(message.getFileUrl());
         intent.putExtra("url", url.toString());
         intent.putExtra("bid", message.getFileUrl());
         this.activity.startActivity(intent);
      }

   }
}
