/*
 * Hosts the exploration tab as a WebView showing a local discount page, and copies the app assets
 * into the root directory first if the page file is missing. It selects bottom tab index 3 and
 * publishes a Handler in AppConstants, so other code can post message 14 to refresh the tab
 * counts. The handler is dropped on destroy. Each resume and each finished page load call the
 * page's tansuoClick_clear() script. Back starts DeliverGoodsActivity.
 */
package com.bradeno.tradeowner.lbc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.bradeno.tradeowner.base.BaseTabActivity;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.store.FileUtils;
import com.bradeno.tradeowner.trade.ui.DeliverGoodsActivity;

import java.io.File;

/**
 * 探索页的WebView容器Activity
 */
public class ExplorationActivity extends BaseTabActivity {
    private static final String discountPagePath = "view/ex_discount.html";
    private RefreshHandler refreshHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String discountPageHtmlPath = FileUtils.getRootDir() + File.separator + discountPagePath;
        if (FileUtils.exists(discountPageHtmlPath)) {
            setWebView("file:///" + discountPageHtmlPath);
        } else {
            // Copies every asset from the asset root, then loads the same path, relying on the
            // copy to have created the page.
            FileUtils.copyAssets(this, "", FileUtils.getRootDir());
            setWebView("file:///" + discountPageHtmlPath);
        }
        initBottomTab();
        initBottomView();
        setButtomSelectedIndex(3);
        webView.setOnKeyListener(new WebViewKeyListener(this));

        refreshHandler = new RefreshHandler();
        // Stored statically so code outside this activity can reach it without holding the
        // activity.
        AppConstants.explorationHandler = refreshHandler;
    }

    public class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 14:
                    refreshSum();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.c.a(this);
    }

    @Override
    public void onDestroy() {
        if (refreshHandler != null) {
            // Pending messages are removed so none run after destroy. The static reference is
            // cleared only if it still points to this instance, so a newer instance's handler
            // survives.
            refreshHandler.removeCallbacksAndMessages(null);
            if (AppConstants.explorationHandler == refreshHandler) {
                AppConstants.explorationHandler = null;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.c.b(this);
        refreshSum();

        doMethonNow("tansuoClick_clear()");
    }

    @Override
    protected void onPageProgressChanged(int progress) {
        // The script call is repeated only for the discount page once progress reaches 100, so it
        // also runs on a page that was still loading at resume.
        if (webView != null && webView.getUrl() != null && webView.getUrl().contains("ex_discount.html"))
            if (progress >= 100) {
                doMethonNow("tansuoClick_clear()");
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Back opens DeliverGoodsActivity instead of finishing.
            startActivity(new Intent(ExplorationActivity.this, DeliverGoodsActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
