/*
 * Fragment that hosts an LJWebView: a subclass assigns webView, then calls loadPage, which
 * configures the settings, installs the fragment's view client, chrome client and back-key
 * listener, and loads the URL. Progress options are stored on the fragment and passed by value to
 * each new FragmentWebViewClient. onDestroy detaches and hides the view and leaves its destruction
 * to FragmentWebViewDestroyer, which later clears webView.
 */
package com.bradeno.baselib.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.maa.android.agent.instrumentation.Instrumented;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.view.LJWebView;

@Instrumented
public abstract class BaseWebFragment extends BaseFragment {
    private int color;
    private boolean isShowProgress;
    protected LJWebView webView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults used until loadPage sets them: progress shown, with a fixed hex color.
        this.isShowProgress = true;
        this.color = Color.parseColor("#16D96D");
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    protected void loadPage(String url, boolean isShowProgress, int color) {
        this.isShowProgress = isShowProgress;
        this.color = color;
        // With no webView assigned yet, only the progress options are recorded and nothing is
        // loaded.
        if (this.webView != null) {
            AppUtil.disableHardwareRenderInLayer(this.webView);
            this.webView.requestFocus();
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setAppCacheEnabled(true);
            // -1 is LOAD_DEFAULT, so cached resources are used according to their HTTP cache
            // headers.
            webSettings.setCacheMode(-1);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setDatabaseEnabled(true);
            // Database files go in an app-private directory (mode 0) named database.
            webSettings.setDatabasePath(getActivity().getApplicationContext().getDir("database", 0).getPath());
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            // Mixed-content settings exist only from API 21, so older releases keep their platform
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // A fresh client is created on each call, capturing the options passed here.
            this.webView.setWebViewClient(new FragmentWebViewClient(this, isShowProgress, color));
            this.webView.setWebChromeClient(new FragmentWebChromeClient(this));
            this.webView.setOnKeyListener(new FragmentBackKeyListener(this));
            if (this.webView instanceof WebView) {
                WebviewInstrumentation.loadUrl((WebView) this.webView, url);
            } else {
                this.webView.loadUrl(url);
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // Until the posted destroyer runs, webView stays non-null but detached and hidden, so
            // code touching it in between still sees a live view.
            ViewGroup v = (ViewGroup) this.webView.getParent();
            if (v != null) {
                v.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.setVisibility(View.GONE);
            // Destroy only after the zoom controls have timed out
            this.webView.postDelayed(new FragmentWebViewDestroyer(this), ViewConfiguration.getZoomControlsTimeout());
        }
    }

    public void onPageLoadError() {
    }
}
