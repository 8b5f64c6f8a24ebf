/*
 * Handles a back action for the web page. If the activity marks the page's info panel as "open",
 * the task marks it "close" and calls the page's hidefg() function. Otherwise it steps back in the
 * web view's history, but only when there is history.
 */
package com.bradeno.tradeowner.base;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.view.LJWebView;

@Instrumented
class FullscreenBackTask implements Runnable {
   final BaseWebViewActivity activity;

   FullscreenBackTask(BaseWebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // Comparing from the literal sends a null infoFlag down the go-back path instead of
      // throwing.
      if("open".equals(this.activity.infoFlag)) {
         // Set first, so the next back action goes to history instead of hiding the panel again.
         this.activity.infoFlag = "close";
         LJWebView webView = this.activity.webView;
         if ((webView instanceof WebView)) {
           WebviewInstrumentation.loadUrl((WebView)webView, "javascript:hidefg()");
         } else {
           webView.loadUrl("javascript:hidefg()");
         }
      }
      else if (this.activity.webView.canGoBack()) {
        this.activity.webView.goBack();
      }

   }
}
