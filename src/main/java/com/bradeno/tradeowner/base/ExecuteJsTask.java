/*
 * Runs a JavaScript snippet in the activity's web view by loading it as a "javascript:" URL; for
 * example, script "f(1)" loads "javascript:f(1)".
 */
package com.bradeno.tradeowner.base;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.view.LJWebView;

@Instrumented
class ExecuteJsTask implements Runnable {
   final BaseWebViewActivity activity;
   final String script;

   ExecuteJsTask(BaseWebViewActivity activity, String script) {
      this.activity = activity;
      this.script = script;
   }

   @Override
   public void run() {
      // Any exception, including one from a null web view, is caught and dropped, so a failed load
      // ends the task silently.
      try {
         LJWebView webView = this.activity.webView;
         String url = "javascript:" + this.script;
         // A real WebView is loaded through WebviewInstrumentation.loadUrl; any other LJWebView
         // uses its own loadUrl.
         if(webView instanceof WebView) {
            WebviewInstrumentation.loadUrl((WebView)webView, url);
         } else {
            webView.loadUrl(url);
         }
      } catch (Exception e) {
         ;
      }

   }
}
