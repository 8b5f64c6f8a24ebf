/*
 * Tab screen that shows a local HTML page in the inherited web view and reacts to flags left in
 * preferences and to messages on a shared handler. onCreate loads my_me.html from the app
 * directory, first copying the bundled assets there if the file is missing. It then publishes a
 * UiHandler through AppConstants.uiHandler, which onDestroy clears only while this instance still
 * owns it. Each resume consumes a one-shot urlFlag preference to run a page script or reload the
 * page, and the initialized field decides whether later resumes re-run myInit().
 */
package com.bradeno.tradeowner.party.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseTabActivity;
import com.bradeno.tradeowner.common.web.WebViewLauncher;
import com.bradeno.tradeowner.common.session.DialogUtil;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.store.FileUtils;
import com.bradeno.tradeowner.common.store.PreferenceUtils;
import com.bradeno.tradeowner.trade.ui.DeliverGoodsActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class MeActivity extends BaseTabActivity {

    private static final String MY_ME_HTML = "view/my_me.html";
    private static final String REGISTER_PERFECTION_HTML = "view/lg_registPerfection.html";
    private static final String ABOUT_APP_HTML = "view/my_aboutApp.html";

    /**
     * Stays false until the first qualifying onResume finishes or runJs runs; runJs uses it to
     * choose between doMethon and doMethonNow.
     */
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url2 = FileUtils.getAppPath() + File.separator + MY_ME_HTML;
        if (FileUtils.fileExists(url2)) {
            setWebView("file:///" + url2);
        } else {
            // Copies the assets from the root of the asset tree into the app path, then loads the
            // same file path; the "index" flag branch in onResume repeats this.
            FileUtils.copyAssets(MeActivity.this, "", FileUtils.getAppPath());
            setWebView("file:///" + url2);
        }
        initBottomTab();
        initBottomView();
        // Index 4 marks this screen's tab as selected in the bottom bar.
        setButtomSelectedIndex(4);
        webView.setOnKeyListener(new MeKeyListener(this));
        // Overwrites any handler that another activity has published.
        AppConstants.uiHandler = new UiHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The ownership check keeps a newer MeActivity's handler from being cleared when an older
        // instance is destroyed; removeCallbacksAndMessages(null) drops every pending message.
        if (AppConstants.uiHandler instanceof UiHandler
                && ((UiHandler) AppConstants.uiHandler).isOwnedBy(this)) {
            AppConstants.uiHandler.removeCallbacksAndMessages(null);
            AppConstants.uiHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        refreshSum();
        // The whole block is skipped while the web view is on the about page, so coming back from
        // it neither consumes flags nor re-runs myInit().
        if (webView == null || webView.getUrl() == null || !webView.getUrl().contains(ABOUT_APP_HTML)) {
        	String orderId = PreferenceUtils.getValue("orderId", (String) null);
        	String urlFlag = PreferenceUtils.getValue("urlFlag", (String) null);
        	if(!TextUtils.isEmpty(urlFlag)){
        		// The flag is cleared before it is acted on, so each flag is applied on one resume
        		// only.
        		PreferenceUtils.putValue("urlFlag", (String) null);
        		if("updateUser".equals(urlFlag)){
        			// updateUser and openCard call doMethon directly and return early, so they
        			// leave initialized unchanged.
        			doMethon("openSmrz()");
        			return;
        		}else if("openCard".equals(urlFlag)){
        			doMethon("openCard()");
        			return;
        		}else if("index".equals(urlFlag)){
        			String url2 = FileUtils.getAppPath() + File.separator + MY_ME_HTML;
                    if (FileUtils.fileExists(url2)) {
                    	webView.loadUrl("file:///" + url2);
                    } else {
                        FileUtils.copyAssets(MeActivity.this, "", FileUtils.getAppPath());
                        webView.loadUrl("file:///" + url2);
                    }
        		}else if("openPay".equals(urlFlag)){
        			runJs("openPay()");
        			return;
        		}else if("paySuccess".equals(urlFlag)){
                    // orderId is put inside quotes, so "A1" gives openPayForRecharge('A1'), and a
                    // missing orderId gives 'null'.
                    runJs("openPayForRecharge('" + orderId + "')");
        			return;
        		}
        	}

            // myInit() runs only on resumes after the first, and only while the page is
            // my_me.html; the "index" branch also falls through to here.
            if (initialized) {
                if (webView != null && webView.getUrl() != null && webView.getUrl().contains(MY_ME_HTML)) {
                    runJs("myInit()");
                }
            }
            initialized = true;
        }
    }

    /**
     * Before the first initialization the script goes through doMethon and initialized is set;
     * after that, doMethonNow is used.
     */
    private void runJs(String methon) {
        if (initialized) {
            doMethonNow(methon);
        } else {
            doMethon(methon);
            initialized = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens DeliverGoodsActivity without finishing this activity and consumes the key
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, DeliverGoodsActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class UiHandler extends Handler {
        private boolean isOwnedBy(MeActivity activity) {
            return MeActivity.this == activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 6 shows an update alert, 14 calls refreshSum, and 15 opens the H5 page built
            // from FileUtils' base URL and the h5_name string; any other value is ignored.
            switch (msg.what) {
                case 6:
                    DialogUtil.showAlert(MeActivity.this, "系统", "更新成功，请退出APP重新进入！", new UpdateAlertListener(this));
                    break;
                case 14:
                    refreshSum();
                    break;
                case 15:
                    WebViewLauncher.open(MeActivity.this, FileUtils.getH5BaseUrl() + getString(R.string.h5_name), FileUtils.getH5Url());
                    break;
                default:
                    break;
            }
        }
    }
}
