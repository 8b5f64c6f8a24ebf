/*
 * Runs a script in the activity's webView by loading it as a javascript: URL, e.g. the script
 * foo() is loaded as javascript:foo().
 */
package com.bradeno.baselib.ui;

import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;

@Instrumented
class ExecJsRunnable implements Runnable {
    final BaseWebViewActivity activity;
    final String script;

    ExecJsRunnable(BaseWebViewActivity baseWebViewActivity, String script) {
        this.activity = baseWebViewActivity;
        this.script = script;
    }

    public void run() {
        // Any exception, such as the NullPointerException raised once WebViewDestroyer has cleared
        // webView, is caught and ignored.
        try {
            String url = "javascript:" + this.script;
            if (this.activity.webView instanceof WebView) {
                WebviewInstrumentation.loadUrl((WebView) this.activity.webView, url);
            } else {
                this.activity.webView.loadUrl(url);
            }
        } catch (Exception e) {
        }
    }
}
