package com.bradeno.baselib.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.bradeno.baselib.ResourceIds;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.view.LJWebView;

public class BaseWebViewActivity extends BaseActivity {
    public LJWebView webView;
    protected boolean isShowProgress;
    protected int color;
    /** 应用自己打开的页面地址 */
    protected String openedUrl;
    /** 当前页面地址，js接口在JavaBridge线程读取 */
    public volatile String pageUrl;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isShowProgress = true;
        this.color = Color.parseColor("#16D96D");
    }

    public void setWebView(String url) {
        setWebView(url, ResourceIds.id.webview);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void setWebView(String url, int webViewId) {
        this.openedUrl = url;
        this.pageUrl = url;
        this.webView = (LJWebView) findViewById(webViewId);
        if (this.webView != null) {
            AppUtil.disableHardwareRenderInLayer(this.webView);
            this.webView.requestFocus();
            WebSettings webSettings = this.webView.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            this.webView.setWebViewClient(new BaseWebViewClient(this));
            this.webView.setWebChromeClient(new BaseWebChromeClient(this));
            this.webView.setOnKeyListener(new BaseBackKeyListener(this));
            this.webView.loadUrl(url);
        }
    }

    /**
     * 延时执行页面js方法
     */
    protected void doMethon(String script) {
        if (this.webView != null) {
            this.webView.postDelayed(new ExecJsRunnable(this, script), 1000);
        }
    }

    /**
     * 立即执行页面js方法
     */
    protected void doMethonNow(String script) {
        if (this.webView != null) {
            this.webView.post(new ExecJsTask(this, script));
        }
    }

    /**
     * 当前页面与应用自己打开的页面同一主机时为true
     */
    protected boolean isTrustedPage() {
        String page = this.pageUrl;
        return this.openedUrl != null && page != null
                && TextUtils.equals(Uri.parse(this.openedUrl).getHost(), Uri.parse(page).getHost());
    }

    protected void onPageProgressChanged(int newProgress) {
    }

    public void onPageLoadError() {
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            ViewGroup v = (ViewGroup) this.webView.getParent();
            if (v != null) {
                v.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.setVisibility(View.GONE);
            // Destroy only after the zoom controls have timed out
            this.mHandler.postDelayed(new WebViewDestroyer(this), ViewConfiguration.getZoomControlsTimeout());
        }
    }
}
