/*
 * WebView client for the broadcast detail page. URLs starting with "lujing" go to DispatchActivity
 * instead of loading in the WebView, and every page start records its URL in the activity's
 * pageUrl.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradeno.tradeowner.common.ui.DispatchActivity;

class BroadcastUrlOverrideClient extends WebViewClient {
   final BroadcastDetailActivity activity;

   BroadcastUrlOverrideClient(BroadcastDetailActivity activity) {
      this.activity = activity;
   }

   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      boolean handled;
      // app-internal links are routed through the dispatch screen
      if(url.startsWith("lujing")) {
         Intent intent = new Intent(this.activity, DispatchActivity.class);
         intent.putExtra("url", url);
         this.activity.startActivity(intent);
         // True tells the WebView not to load this URL; false lets it load normally.
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.activity.pageUrl = url;
   }
}
