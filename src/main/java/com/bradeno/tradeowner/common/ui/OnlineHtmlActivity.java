/*
 * Web view screen that loads the page named by the "url" intent extra. It shows a title bar only
 * when a "title" extra is present, and offers a share action only when a "share" extra is present.
 * Back presses step through the page history before leaving the screen. Sharing fills the static
 * ShareConfig fields and then starts ShareActivity for a result.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.publish.PublishUtil;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.view.LJTitleBar;

public class OnlineHtmlActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_html);
        // initView runs first because initData's setupTitle and setupShare use the titleBar it
        // finds.
        this.initView();
        this.initData();
        // Keeps the soft keyboard hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private LJTitleBar titleBar;
    private String url;

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new OnlineHtmlBackListener(this));
        this.initListener();

    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Only whether "share" is null matters; its content is never read.
        String share = getIntent().getStringExtra("share");
        this.loadUrl(url);
        this.setupTitle(title);
        this.setupShare(share);
        // The custom client is set after loadUrl has started the first load.
        webView.setWebViewClient(new OnlineHtmlWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web view has history, back navigates within the page instead of closing the
        // activity.
        if (webView != null && webView.canGoBack()
                && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 加载路径
    private void loadUrl(String url) {
        // An empty or null url leaves the web view without any page loaded.
        if (!TextUtils.isEmpty(url))
            setWebView(url, R.id.webview);
    }

    // 标题
    private void setupTitle(String title) {
        if (title != null) {
            titleBar.setVisibility(View.VISIBLE);
            // The title is shown as the bar's action text.
            titleBar.setActionText("" + title);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public void setupShare(String share) {
        if (share != null) {
            titleBar.setActionIconDrawable(this.getResources().getDrawable(R.drawable.share_icons));
            titleBar.setActionClickListener(new OnlineHtmlShareListener(this));
        } else {
            // Without a share extra, the action icon is hidden and no click listener is attached.
            titleBar.getActionIcon().setVisibility(View.GONE);
        }
    }

    @Override
    public void shareQQandWeixin() {
        // 分享返回的类型
        ShareConfig.source = "fromBrocast";
        // 分享类别，无分享可以不传,分享二维码
        ShareConfig.platforms = new int[]{1, 4, 2, 3, 6, 7};
        // 分享卡片标题，无分享可以不传
        ShareConfig.title = "分享网址";
        // 分享卡片描述，无分享可以不传
        ShareConfig.content = "网页详情";
        // 分享卡片地址，无分享可以不传
        url = (url!=null && url.startsWith("https"))?url.replaceFirst("https", "http"):url;
        ShareConfig.url = url;
        // Icon地址，无分享可以不传
        ShareConfig.thumbResId = R.drawable.common_share_icon;
        // 当前登陆用户Token
        ShareConfig.token = BradenoCommUtil.getToken();
        // 服务器地址
        ShareConfig.appType = PublishUtil.getServerUrl();

        Intent intent = new Intent(this, ShareActivity.class);
        // 跳转并获取分享之后的状态
        startActivityForResult(intent, 1000);
    }

}
