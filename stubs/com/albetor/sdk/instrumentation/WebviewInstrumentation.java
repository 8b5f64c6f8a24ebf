// Stand-in for the APM agent's instrumentation hooks (com.albetor.sdk.instrumentation), outside code that
// can't be had. The agent runs unlicensed, so each hook just makes the call it wraps.
package com.albetor.sdk.instrumentation;

import android.webkit.WebView;

public final class WebviewInstrumentation {

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static void loadData(WebView webView, String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }
}
