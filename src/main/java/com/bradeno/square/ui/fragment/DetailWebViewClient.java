/*
 * Decides how links inside the detail's WebView content are opened, and reveals the WebView once a
 * page has loaded.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
    final SquareDetailFragment fragment;

    DetailWebViewClient(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // "lujing" links open an in-app page, everything else opens as a web page
        if (url.startsWith("lujing")) {
            fragment.openDispatchPage(url);
        } else {
            fragment.openWebPage(url);
        }

        // Returning true stops the WebView from loading the URL itself, so every link goes through
        // the fragment.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Makes the WebView visible each time a page finishes loading.
        fragment.contentWebView.setVisibility(View.VISIBLE);
    }
}
