/*
 * Runnable that clears the WebView history of the given MyWebView activity when it runs.
 */
package com.garvimex.mobile.activity;

class ClearHistoryTask implements Runnable
{

    final MyWebView webView;

    ClearHistoryTask(MyWebView webView)
    {
        this.webView = webView;
    }

    public void run()
    {
        webView.webView.clearHistory();
    }

}
