package com.garvimex.mobile.activity;

class ClearHistoryTask implements Runnable
{

    final MyWebView webView;

    ClearHistoryTask(MyWebView webview1)
    {
        webView = webview1;
    }

    public void run()
    {
        webView.webView.clearHistory();
    }

}
