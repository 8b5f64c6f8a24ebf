package com.bradeno.pratylibrary.base;

/**
 * 会员库的网页页面基类（用户协议），网页加载沿用 baselib 的 BaseWebViewActivity.setWebView
 */
public class BaseWebViewActivity extends com.bradeno.baselib.ui.BaseWebViewActivity {
}
