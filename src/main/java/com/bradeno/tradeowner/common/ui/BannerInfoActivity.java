/*
 * Screen that loads the page named by the "shareUrl" extra into a web view under a title bar
 * showing the "title" extra or a default caption, with back and share actions handed to listener
 * classes that receive this activity.
 */
package com.bradeno.tradeowner.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.view.LJTitleBar;

public class BannerInfoActivity extends BaseWebViewActivity {

    private LJTitleBar titleBar;
    String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_info_window);
        titleBar = (LJTitleBar) findViewById(R.id.banner_title);
        shareUrl = getIntent().getStringExtra("shareUrl");
        String  title = getIntent().getStringExtra("title");
        if ( !TextUtils.isEmpty(title)){
            titleBar.setActionText(title);

        }else {
            titleBar.setActionText("活动详情");
        }
        // With no URL the web view is never loaded and the screen shows only the title bar.
        if (!TextUtils.isEmpty(shareUrl)) {
            setWebView(shareUrl, R.id.webview);
        }
        titleBar.setBackListener(new BannerBackListener(this));
        titleBar.setActionIconResource(R.drawable.share_icons);

        // The share listener gets the raw title extra, which may be null or empty, not the
        // fallback caption shown in the bar.
        titleBar.setActionClickListener(new BannerShareListener(this,title));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the screen instead of going back in web history. Other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



}
