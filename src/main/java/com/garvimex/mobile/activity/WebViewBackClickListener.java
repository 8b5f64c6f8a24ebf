/*
 * Click handler for the page's back button: it steps back in the WebView history when it can, and
 * otherwise finishes the MyWebView activity.
 */
package com.garvimex.mobile.activity;

import android.view.View;

class WebViewBackClickListener
    implements View.OnClickListener
{

    final MyWebView webView;

    WebViewBackClickListener(MyWebView webview)
    {
        webView = webview;
    }

    public void onClick(View v)
    {
        if(webView.webView.canGoBack())
        {
            webView.webView.goBack();
        }
        else
        {
            webView.finish();
        }
    }
}
