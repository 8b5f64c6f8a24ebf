/*
 * Keeps link navigation inside the diagnose activity's WebView and, while diagnosing, has message
 * 200 sent to the activity one second after each page finishes.
 */
package com.albetor.sdk.proxy;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MaaDiagnoseActivity$2 extends WebViewClient {
    final MaaDiagnoseActivity activity;

    MaaDiagnoseActivity$2(MaaDiagnoseActivity maaDiagnoseActivity) {
        this.activity = maaDiagnoseActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (activity.diagnosing) {
            // The flag is checked only when the page finishes, not again when the delayed message
            // fires.
            activity.handler.postDelayed(new MaaDiagnoseActivity$2$1(this), 1000);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
